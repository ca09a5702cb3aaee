/*
 * Moshi-adapted response wrapper whose result holds the salary graph.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AverageSalaryDTO(
    val result: AverageSalaryGraphDTO
)
