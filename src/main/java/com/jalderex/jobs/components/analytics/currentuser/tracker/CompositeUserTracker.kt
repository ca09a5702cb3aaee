/*
 * Fans each user update out to every wrapped CurrentUserSource in iteration order, awaiting each
 * call before the next; an empty iterable does nothing.
 */
package com.jalderex.jobs.components.analytics.currentuser.tracker

class CompositeUserTracker(private val userTrackerModules: Iterable<CurrentUserSource>) : CurrentUserSource {
    override suspend fun setAnonymousUser() {
        userTrackerModules.forEach { tracker -> tracker.setAnonymousUser() }
    }

    override suspend fun setCurrentUserId(userId: Long) {
        userTrackerModules.forEach { tracker ->
            tracker.setCurrentUserId(userId)
        }
    }
}
