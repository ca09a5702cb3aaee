package com.jalderex.jobs.feature.inlinesearch.search

/**
 * Events of the job-title search that lead away from the screen.
 */
sealed class NavigationEvents {
    data class JobSearchNavigation(val title: String) : NavigationEvents()
}
