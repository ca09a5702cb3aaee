package com.jalderex.jobs.feature.desiredsalary.domain

/**
 * A closed set, so a when over it needs no else branch.
 */
sealed class SalaryPeriod {
    object Annually : SalaryPeriod()
    object Hourly : SalaryPeriod()
}

/** The salary period under the name the registration journey's screens use. */
typealias SalaryTypeState = SalaryPeriod
