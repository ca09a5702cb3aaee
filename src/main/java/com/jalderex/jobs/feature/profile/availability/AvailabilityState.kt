/*
 * Result of loading availability: the user is either signed out or has a flow of profile results
 * to observe.
 */
package com.jalderex.jobs.feature.profile.availability

import com.jalderex.jobs.feature.profile.userprofile.UserProfileResult
import kotlinx.coroutines.flow.Flow

sealed class AvailabilityState {

    object SignedOut : AvailabilityState()

    data class Success(
        val statusAndAvailability: Flow<UserProfileResult>
    ) : AvailabilityState()
}
