package com.jalderex.jobs.feature.appliedjobs.container

/**
 * Implemented by the container so that each tab's list can move the tabs bar while scrolling.
 */
interface AppliedJobsTabs {
    fun onScrolled(offset: Int)

    fun getTabsHeight(): Int
}
