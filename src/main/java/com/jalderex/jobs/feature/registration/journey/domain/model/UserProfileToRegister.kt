/*
 * Holds the answers collected during registration before they are mapped for storage and the API.
 */
package com.jalderex.jobs.feature.registration.journey.domain.model

import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.profile.BooleanAnswer

/**
 * eligibleToWorkInUk is a BooleanAnswer, which toRegisterDto turns into a Boolean that defaults to
 * false.
 */
data class UserProfileToRegister(
    val cvVisibility: Boolean,
    val isOptInOff: Boolean,
    val currentJobTitle: String,
    val desiredJobTitle: String,
    val desiredMinimumSalary: Double,
    val desiredSalaryType: SalaryPeriod,
    val desiredWorkLocation: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val eligibleToWorkInUk: BooleanAnswer,
    val country: String,
    val locationName: String,
)
