/*
 * Updates the profile's status and availability, returning a DeleteResult, and observes the
 * profile as a flow of results.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import kotlinx.coroutines.flow.Flow

interface AvailabilityRepository {
    suspend fun updateAvailability(statusAndAvailability: StatusAndAvailability): DeleteResult

    fun observeAvailability(): Flow<UserProfileResult>
}
