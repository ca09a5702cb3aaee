/*
 * Converts profile and skill data between storage entities and domain models, in both directions.
 * Skills keep their id and name each way. Profiles are copied field by field, with profileId and
 * userId renamed into each other. Only the cover letter and the UK work eligibility change shape
 * on the way.
 */
package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.feature.application.coverletter.CoverLetterOption
import com.jalderex.jobs.feature.profile.storage.SkillsEntity
import com.jalderex.jobs.feature.profile.storage.UserProfileEntity

fun List<SkillsEntity>.toSkills(): List<Skill> {
    return map {
        Skill(
            id = it.id,
            name = it.name
        )
    }
}

fun UserProfileEntity.toUserProfile(): UserProfile {
    return UserProfile(
        userId = profileId,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        email = email,
        currentPosition = currentPosition,
        coverLetter = CoverLetterOption.fromText(coverLetter),
        cvName = cvName,
        cvUploadedOn = cvUploadedOn,
        cvVisible = cvVisible,
        eligibleToWorkInUk = fromNullableBoolean(eligibleToWorkInUk),
        country = country,
        locationName = locationName,
        employmentStatus = employmentStatus,
        noticePeriod = noticePeriod,
        isEligibleToEasyApply = isEligibleToEasyApply,
    )
}

fun UserProfile.toStorageProfile(): UserProfileEntity {
    return UserProfileEntity(
        profileId = userId,
        firstName = firstName,
        lastName = lastName,
        coverLetter = (coverLetter as? CoverLetterOption.Present)?.text,
        phone = phone,
        cvName = cvName,
        cvUploadedOn = cvUploadedOn,
        cvVisible = cvVisible,
        eligibleToWorkInUk = eligibleToWorkInUk.toNullableBoolean(),
        country = country,
        email = email,
        currentPosition = currentPosition,
        locationName = locationName,
        employmentStatus = employmentStatus,
        noticePeriod = noticePeriod,
        isEligibleToEasyApply = isEligibleToEasyApply
    )
}

fun List<Skill>.toStorageSkills(): List<SkillsEntity> =
    map { SkillsEntity(it.id, 1, it.name) }
