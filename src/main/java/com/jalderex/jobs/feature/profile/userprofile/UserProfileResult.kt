/*
 * Idle until status and availability arrive, then Success carrying that StatusAndAvailability.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability

sealed class UserProfileResult {
    object Idle : UserProfileResult()
    data class Success(val result: StatusAndAvailability) : UserProfileResult()
}
