/*
 * Suspending fetch of the profile's availability, returned as an AvailabilityState.
 */
package com.jalderex.jobs.feature.profile.availability

interface AvailabilityLoader {
    suspend fun fetchAvailability(): AvailabilityState
}
