/*
 * Maps a UserProfileToRegister to a local storage update and to the remote registration request.
 */
package com.jalderex.jobs.feature.registration.journey.domain.model

import com.jalderex.jobs.feature.desiredsalary.domain.toFilterPeriod
import com.jalderex.jobs.feature.profile.toNullableBoolean
import com.jalderex.jobs.feature.profile.storage.UpdateUserProfileAfterRegistration
import com.jalderex.jobs.feature.registration.journey.data.remote.UserProfileToRegisterDto

/**
 * Drops the opt-in and desired-job fields, and eligibility stays a BooleanAnswer.
 */
fun UserProfileToRegister.toStorageProfile() =
    UpdateUserProfileAfterRegistration(
        cvVisibility,
        currentJobTitle,
        firstName,
        lastName,
        phone,
        eligibleToWorkInUk,
        country,
        locationName,
    )

/**
 * Positional arguments must follow the DTO constructor's order, and a null toNullableBoolean
 * result for eligibility is sent as false.
 */
fun UserProfileToRegister.toRegisterDto() =
    UserProfileToRegisterDto(
        cvVisibility,
        isOptInOff,
        currentJobTitle,
        desiredJobTitle,
        desiredMinimumSalary,
        desiredSalaryType.toFilterPeriod(),
        desiredWorkLocation,
        firstName,
        lastName,
        phone,
        eligibleToWorkInUk.toNullableBoolean() ?: false,
        country,
        locationName,
    )
