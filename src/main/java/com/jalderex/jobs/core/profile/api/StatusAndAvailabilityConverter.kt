/*
 * Maps StatusAndAvailability to StatusAndAvailabilityDto when Moshi writes it, so the JSON that
 * comes out follows the DTO's own adapter. Reading in the other direction always throws.
 */
package com.jalderex.jobs.core.profile.api

import com.jalderex.jobs.components.network.MoshiAdapter
import com.jalderex.jobs.core.profile.EligibilityMapper
import com.jalderex.jobs.core.profile.EmploymentStatus
import com.jalderex.jobs.core.profile.NoticePeriod
import com.jalderex.jobs.screens.manage.profile.availability.StatusAndAvailability
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class StatusAndAvailabilityConverter : MoshiAdapter {

    @ToJson
    fun toJson(statusAndAvailability: StatusAndAvailability): StatusAndAvailabilityDto {
        return with(statusAndAvailability) {
            // UNKNOWN enum values become null, so the DTO carries no value instead of the UNKNOWN
            // constant. Eligibility is converted by EligibilityMapper's toDtoValue, which with
            // brings into scope.
            StatusAndAvailabilityDto(
                employmentStatus = employmentStatus.takeIf { it != EmploymentStatus.UNKNOWN },
                noticePeriod = noticePeriod.takeIf { it != NoticePeriod.UNKNOWN },
                eligibleToWorkInUk = with(EligibilityMapper) {
                    eligibleToWorkInUk.toDtoValue()
                }
            )
        }
    }

    // Only serialization is supported
    @FromJson
    fun fromJson(statusAndAvailabilityDto: StatusAndAvailabilityDto): StatusAndAvailability {
        throw IllegalStateException("Should never happen")
    }
}
