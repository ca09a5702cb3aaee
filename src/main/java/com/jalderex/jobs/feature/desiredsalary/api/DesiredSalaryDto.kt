/*
 * Request body for saving a desired salary: a salary type and an amount, serialized through Moshi.
 */
package com.jalderex.jobs.feature.desiredsalary.api

import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DesiredSalaryDto(
    val salaryType: SalaryType,
    val salary: Double,
)
