package com.jalderex.jobs.feature.profile.userprofile

import kotlinx.coroutines.flow.Flow

interface UserProfileSyncer {
    /**
     * The stored "about you" part of the profile, as a flow.
     */
    suspend fun observeAboutYou(): Flow<AboutYouResult>
}
