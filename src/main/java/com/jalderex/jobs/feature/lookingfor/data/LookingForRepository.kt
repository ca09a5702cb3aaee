/*
 * Declares the looking-for preferences store: a whole domain model is saved at once, while the
 * minimum salary and the auto-update flag can each be changed alone, and every call returns its
 * own result type.
 */
package com.jalderex.jobs.feature.lookingfor.data

import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryUpdateOutcome
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel
import kotlinx.coroutines.flow.Flow

/**
 * Saving, the minimum-salary update and the auto-update switch suspend; reading is a flow.
 */
interface LookingForRepository {
    suspend fun saveLookingFor(model: LookingForDomainModel): LookingForUpdateResult

    fun observeLookingFor(): Flow<LookingForState>

    suspend fun updateMinimumSalary(salaryPeriod: SalaryPeriod, minimumSalaryValue: Double): SalaryUpdateOutcome

    suspend fun setShouldAutoUpdate(shouldAutoUpdate: Boolean): AutoUpdateResult
}
