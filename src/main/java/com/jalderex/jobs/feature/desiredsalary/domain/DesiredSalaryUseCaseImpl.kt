/*
 * Saves a desired salary by passing its period and amount straight to
 * LookingForRepository.updateMinimumSalary and returning that outcome unchanged.
 */
package com.jalderex.jobs.feature.desiredsalary.domain

import com.jalderex.jobs.feature.lookingfor.data.LookingForRepository

class DesiredSalaryUseCaseImpl(
    private val lookingForRepository: LookingForRepository,
) : DesiredSalaryUpdater {

    override suspend fun update(salaryPeriod: SalaryPeriod, salary: Double): SalaryUpdateOutcome =
        lookingForRepository.updateMinimumSalary(salaryPeriod, salary)

}
