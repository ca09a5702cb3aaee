/*
 * Carries a salary, its SalaryPeriod, a job title and work locations as a Moshi JSON object.
 */
package com.jalderex.jobs.feature.lookingfor.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LookingForDto(
    val salary: Double,
    val salaryType: SalaryPeriod,
    val preferredJobTitle: String,
    val preferredWorkLocations: List<String>
)
