/*
 * Mirrors signed-in or anonymous state into Firebase Analytics through the user id and two user
 * properties.
 */
package com.jalderex.jobs.components.analytics.currentuser.modules

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalderex.jobs.components.analytics.currentuser.tracker.CurrentUserSource

class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
): CurrentUserSource {

    override suspend fun setAnonymousUser() {
        firebaseAnalytics.setUserId(null)

        // The anonymous state keeps candidate_id set, to "0", while the user id itself is cleared.
        firebaseAnalytics.setUserProperty(
            "candidate_id",
            "0"
        )
        firebaseAnalytics.setUserProperty(
            "candidate_login_state",
            "false"
        )
    }

    /**
     * For userId 42, the user id and candidate_id both become "42", and candidate_login_state
     * becomes "true".
     */
    override suspend fun setCurrentUserId(userId: Long) {
        // Firebase requires user id to be a string
        val userIdAsStr = userId.toString()

        firebaseAnalytics.setUserId(userIdAsStr)

        firebaseAnalytics.setUserProperty(
            "candidate_id",
            userIdAsStr
        )

        firebaseAnalytics.setUserProperty(
            "candidate_login_state",
            "true"
        )
    }
}
