package com.jalderex.jobs.components.analytics.currentuser.tracker

import com.jalderex.jobs.feature.profile.UserProfile
import kotlinx.coroutines.flow.Flow

interface CurrentUserObserver {
    /**
     * The stored profile of the signed-in user, null while anonymous.
     */
    fun observeCurrentUser(): Flow<UserProfile?>
}
