/*
 * Saves the edited status and availability by passing it straight to the repository's
 * updateAvailability and returning its DeleteResult unchanged, with no validation, mapping or
 * retry.
 */
package com.jalderex.jobs.feature.profile.availability.edit

import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import com.jalderex.jobs.feature.profile.userprofile.AvailabilityRepository
import com.jalderex.jobs.feature.profile.userprofile.DeleteResult

class SaveStatusAndAvailabilityUseCaseImpl(
    private val statusAndAvailabilityRepository: AvailabilityRepository,
) : AvailabilityEditor {
    override suspend fun saveAvailability(
        availability: StatusAndAvailability
    ): DeleteResult {
        return statusAndAvailabilityRepository.updateAvailability(availability)
    }
}
