/*
 * Lets Moshi write a StatusAndAvailability by first turning it into a StatusAndAvailabilityDto;
 * reading one back is not supported.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.components.network.ApiMarker
import com.jalderex.jobs.feature.profile.BooleanAnswerMapper
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class StatusAndAvailabilityConverter : ApiMarker {
  @FromJson
  fun fromJson(statusAndAvailabilityDto: StatusAndAvailabilityDto): StatusAndAvailability {
    // Any attempt to parse a StatusAndAvailability through this converter throws
    // IllegalStateException.
    error("Should never happen")
  }

  @ToJson
  fun toJson(statusAndAvailability: StatusAndAvailability): StatusAndAvailabilityDto {
    return statusAndAvailability.run {
      // UNKNOWN enum values become null, and the eligibility answer is passed through
      // BooleanAnswerMapper to get a nullable Boolean.
      StatusAndAvailabilityDto(
          employmentStatus = employmentStatus.takeIf { it != EmploymentStatus.UNKNOWN },
          noticePeriod = noticePeriod.takeIf { it != NoticePeriod.UNKNOWN },
          eligibleToWorkInUk = BooleanAnswerMapper.toNullableBoolean(eligibleToWorkInUk),
      )
    }
  }
}
