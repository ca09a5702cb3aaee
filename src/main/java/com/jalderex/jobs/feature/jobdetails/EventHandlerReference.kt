package com.jalderex.jobs.feature.jobdetails

/**
 * Reference for handling ScreenEvents events
 */
internal class EventHandlerReference(private val fragment: JobDetailsFragment) : (ScreenEvents) -> Unit {
    /**
     * Forwards every event unchanged to the fragment.
     */
    override fun invoke(effect: ScreenEvents) {
        fragment.handleEvent(effect)
    }
}
