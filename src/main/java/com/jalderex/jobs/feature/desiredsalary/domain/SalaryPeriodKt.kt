/*
 * Maps each SalaryPeriod to its matching filter SalaryType: Annually to ANNUALLY, Hourly to
 * HOURLY.
 */
package com.jalderex.jobs.feature.desiredsalary.domain

import com.jalderex.jobs.feature.filters.data.model.SalaryType

fun SalaryPeriod.toFilterPeriod() =
    when (this) {
        SalaryPeriod.Annually -> SalaryType.ANNUALLY
        SalaryPeriod.Hourly -> SalaryType.HOURLY
    }
