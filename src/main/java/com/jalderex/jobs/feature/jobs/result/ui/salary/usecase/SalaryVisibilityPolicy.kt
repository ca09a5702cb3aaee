/*
 * Declares a check of whether the salary filter applies to given Filters.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.usecase

import com.jalderex.jobs.feature.filters.domain.model.Filters

interface SalaryVisibilityPolicy {
    fun isSalaryFilterApplicable(filters: Filters): Boolean
}
