/*
 * Carries employment status, notice period and UK work eligibility, each nullable so that a
 * missing value can be null.
 */
package com.jalderex.jobs.core.profile.api

import com.jalderex.jobs.core.profile.EmploymentStatus
import com.jalderex.jobs.core.profile.NoticePeriod
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusAndAvailabilityDto(
    val employmentStatus: EmploymentStatus?,
    val noticePeriod: NoticePeriod?,
    val eligibleToWorkInUk: Boolean?
)
