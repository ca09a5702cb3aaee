/*
 * Immutable profile record with nullable text fields and enum-style answers, plus an EMPTY
 * instance that the repository's observeDetails emits when the DAO reports no entity.
 */
package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.feature.application.coverletter.CoverLetterOption
import java.util.Date

/**
 * savedJobsCount is the only parameter with a default, so callers may leave it out.
 */
data class UserProfile(
    val savedJobsCount: Int? = null,
    val userId: Long,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val email: String?,
    val currentPosition: String?,
    val coverLetter: CoverLetterOption,
    val cvName: String?,
    val cvUploadedOn: Date?,
    val cvVisible: Boolean,
    val eligibleToWorkInUk: BooleanAnswer,
    val country: String?,
    val locationName: String?,
    val employmentStatus: EmploymentStatus,
    val noticePeriod: NoticePeriod,
    val isEligibleToEasyApply: Boolean
) {
    companion object {
        /**
         * Every nullable field is null, userId is 0, and each answer takes its unknown, absent or
         * unspecified value, while savedJobsCount keeps its null default.
         */
        val EMPTY = UserProfile(
            userId = 0,
            firstName = null,
            lastName = null,
            phone = null,
            email = null,
            currentPosition = null,
            coverLetter = CoverLetterOption.Absent,
            cvName = null,
            cvUploadedOn = null,
            cvVisible = false,
            eligibleToWorkInUk = BooleanAnswer.Unspecified,
            country = null,
            locationName = null,
            employmentStatus = EmploymentStatus.UNKNOWN,
            noticePeriod = NoticePeriod.UNKNOWN,
            isEligibleToEasyApply = false
        )
    }
}
