/*
 * Salary period filter; both companion factories return ANNUALLY as the default.
 */
package com.jalderex.jobs.feature.filters.data.model

enum class SalaryType {
    ANNUALLY,
    HOURLY;

    companion object {
        fun createDefault(): SalaryType = ANNUALLY

        fun default(): SalaryType = ANNUALLY
    }
}
