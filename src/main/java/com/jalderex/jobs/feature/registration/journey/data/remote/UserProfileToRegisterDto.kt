/*
 * Carries the registration profile as JSON for the remote layer, joining personal details, desired
 * job terms and CV visibility.
 */
package com.jalderex.jobs.feature.registration.journey.data.remote

import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi codegen builds this class's adapter at compile time, so no
 * reflection is needed, and the property names become the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class UserProfileToRegisterDto(
    val cvVisibility: Boolean,
    val isOptInOff: Boolean,
    val currentJobTitle: String,
    val desiredJobTitle: String,
    val desiredMinimumSalary: Double,
    val desiredSalaryType: SalaryType,
    val desiredWorkLocation: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val eligibleToWorkInUk: Boolean,
    val country: String,
    val locationName: String
)
