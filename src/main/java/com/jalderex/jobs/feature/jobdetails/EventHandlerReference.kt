/*
 * Passes each JobDetailsEffect straight to the fragment's handleEvent, usable wherever a plain
 * function is expected.
 */
package com.jalderex.jobs.feature.jobdetails

/**
 * Reference for handling JobDetailsEffect events
 */
internal class EventHandlerReference(private val fragment: JobDetailsFragment) : (JobDetailsEffect) -> Unit {
    override fun invoke(effect: JobDetailsEffect) {
        fragment.handleEvent(effect)
    }
}
