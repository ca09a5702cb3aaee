/*
 * Declares a suspending save of a StatusAndAvailability whose outcome comes back as a
 * DeleteResult.
 */
package com.jalderex.jobs.feature.profile.availability.edit

import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import com.jalderex.jobs.feature.profile.userprofile.DeleteResult

interface AvailabilityEditor {
    suspend fun saveAvailability(availability: StatusAndAvailability): DeleteResult
}
