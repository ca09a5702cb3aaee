package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.BooleanAnswerMapper
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.jalderex.jobs.feature.profile.UserProfile
import com.jalderex.jobs.feature.profile.api.UserProfileDto
import com.jalderex.jobs.feature.application.coverletter.CoverLetterOption
import com.jalderex.jobs.utils.extensions.toBooleanOrFalse

/**
 * coverLetter and uploadedCv are always null from this mapping. A missing employment status or
 * notice period becomes UNKNOWN, and both yes/no flags go through toBooleanOrFalse.
 */
fun UserProfileDto.toUserProfile() = UserProfile(
    savedJobsCount = savedJobsCount,
    userId = userId,
    firstName = firstName,
    lastName = lastName,
    phone = phone,
    email = email,
    currentPosition = currentPosition,
    coverLetterOption = CoverLetterOption.fromText(coverLetter),
    coverLetter = null,
    uploadedCv = null,
    cvSearchOptIn = optInCVSearch.toBooleanOrFalse(),
    eligibleToWorkIntUk = BooleanAnswerMapper.fromNullableBoolean(eligibleToWorkInUk),
    country = country,
    locationName = locationName,
    employmentStatus = employmentStatus ?: EmploymentStatus.UNKNOWN,
    noticePeriod = noticePeriod ?: NoticePeriod.UNKNOWN,
    isEligibleToEasyApply = isEligibleToEasyApply.toBooleanOrFalse(),
)
