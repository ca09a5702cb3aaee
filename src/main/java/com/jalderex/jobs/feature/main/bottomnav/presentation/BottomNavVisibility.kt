package com.jalderex.jobs.feature.main.bottomnav.presentation

/**
 * Screens implementing this hide the bottom bar; a screen overrides isBottomNavVisible only to
 * decide at runtime.
 */
interface BottomNavVisibility {
    fun isBottomNavVisible(): Boolean = false
}
