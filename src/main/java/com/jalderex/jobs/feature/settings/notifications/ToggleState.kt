package com.jalderex.jobs.feature.settings.notifications

/**
 * The loading modal's state: ToggleOn hides the loading indicator, ToggleOff shows it.
 */
sealed class ToggleState {

    object ToggleOn : ToggleState()

    object ToggleOff : ToggleState()
}
