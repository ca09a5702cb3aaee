package com.jalderex.jobs.feature.profile.aboutyou

import kotlinx.coroutines.flow.Flow

/**
 *  Result types for the aboutYou use case
 */
sealed class AboutYouResult {
    /**
     * Wraps a flow, so later emissions still reach collectors.
     */
    data class Success(
        val aboutYou: Flow<com.jalderex.jobs.feature.profile.userprofile.AboutYouResult>
    ): AboutYouResult()
}
