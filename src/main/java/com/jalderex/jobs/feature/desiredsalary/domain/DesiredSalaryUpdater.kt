/*
 * Suspending update of a desired salary for a pay period, returning a SalaryUpdateOutcome.
 */
package com.jalderex.jobs.feature.desiredsalary.domain

interface DesiredSalaryUpdater {
    suspend fun update(salaryPeriod: SalaryPeriod, salary: Double): SalaryUpdateOutcome
}
