package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.BooleanAnswerMapper
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.jalderex.jobs.feature.profile.UserProfile
import com.jalderex.jobs.feature.profile.api.UserProfileDto
import com.jalderex.jobs.feature.application.coverletter.CoverLetterOption
import com.jalderex.jobs.utils.extensions.toBooleanOrFalse

/**
 * The CV name and upload date are always null from this mapping. A missing employment status or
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
    coverLetter = CoverLetterOption.fromText(coverLetter),
    cvName = null,
    cvUploadedOn = null,
    cvVisible = optInCVSearch.toBooleanOrFalse(),
    eligibleToWorkInUk = BooleanAnswerMapper.fromNullableBoolean(eligibleToWorkInUk),
    country = country,
    locationName = locationName,
    employmentStatus = employmentStatus ?: EmploymentStatus.UNKNOWN,
    noticePeriod = noticePeriod ?: NoticePeriod.UNKNOWN,
    isEligibleToEasyApply = isEligibleToEasyApply.toBooleanOrFalse(),
)
