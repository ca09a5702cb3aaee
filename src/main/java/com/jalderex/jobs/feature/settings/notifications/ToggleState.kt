package com.jalderex.jobs.feature.settings.notifications

/**
 * Two fixed states; objects, so each state is a single instance.
 */
sealed class ToggleState {

    object ToggleOn : ToggleState()

    object ToggleOff : ToggleState()
}
