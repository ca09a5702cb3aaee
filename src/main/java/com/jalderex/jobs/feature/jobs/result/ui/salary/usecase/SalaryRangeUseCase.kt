/*
 * Declares a suspending fetch of salary ranges for keywords and a location.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.usecase

import com.jalderex.jobs.feature.jobs.LocationWithType

interface SalaryRangeUseCase {
    suspend fun fetchSalaryRanges(keywords: List<String>, location: LocationWithType): SalaryResult
}
