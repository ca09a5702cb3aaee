/*
 * Holds a user's employment status, notice period and UK work eligibility. The available flag is
 * computed once at construction and is true only when none of the three is unknown or unspecified.
 */
package com.jalderex.jobs.feature.profile.availability

import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod

data class StatusAndAvailability(
    val employmentStatus: EmploymentStatus,
    val noticePeriod: NoticePeriod,
    val eligibleToWorkInUk: BooleanAnswer
) {

    val available: Boolean = employmentStatus != EmploymentStatus.UNKNOWN &&
            noticePeriod != NoticePeriod.UNKNOWN &&
            eligibleToWorkInUk != BooleanAnswer.Unspecified
}
