/*
 * Carries employment status, notice period and UK work eligibility, each nullable so any of them
 * may be absent.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusAndAvailabilityDto(
  val employmentStatus: EmploymentStatus?,
  val noticePeriod: NoticePeriod?,
  val eligibleToWorkInUk: Boolean?,
)
