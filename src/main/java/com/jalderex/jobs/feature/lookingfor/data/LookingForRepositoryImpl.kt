/*
 * Keeps the looking-for preferences, the auto-update flag and the minimum salary in step between
 * three remote APIs and a local DAO. Each write method calls its API first, branches on the
 * NetworkResponse type, and writes to the DAO only on Success, inside runLoggedOrDefault with a
 * failure result as defaultValue. observeLookingFor turns the DAO stream into LookingForState
 * values. updateMinimumSalary reads the first of these to merge the new salary into the cached
 * model before saving it.
 */
package com.jalderex.jobs.feature.lookingfor.data

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.desiredsalary.api.DesiredSalaryApi
import com.jalderex.jobs.feature.desiredsalary.api.DesiredSalaryDto
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryUpdateOutcome
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.lookingfor.data.api.AutoUpdate
import com.jalderex.jobs.feature.lookingfor.data.api.AutoUpdateApi
import com.jalderex.jobs.feature.lookingfor.data.api.LookingForApi
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForDao
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForMapper
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel
import com.jalderex.jobs.utils.coroutines.catchAndLogErrors
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Holds no mutable state of its own: the DAO is the only store, and each API is used by one method
 * alone.
 */
internal class LookingForRepositoryImpl(
    private val lookingForDao: LookingForDao,
    private val saveLookingForApi: LookingForApi,
    private val saveDesiredSalaryApi: DesiredSalaryApi,
    private val autoUpdateApi: AutoUpdateApi,
) : LookingForRepository {

    override suspend fun setShouldAutoUpdate(shouldAutoUpdate: Boolean): AutoUpdateResult {
        // The DAO flag is written only after a Success, so a failed server call leaves the stored
        // flag unchanged. The narrower NetworkError branch is listed before the wider Failure
        // branch because when takes the first match.
        return when (autoUpdateApi.updateAutoUpdate(AutoUpdate(shouldAutoUpdate))) {
            is NetworkResponse.Success -> runLoggedOrDefault(
                key = "Error updating looking for auto update",
                defaultValue = AutoUpdateResult.AutoUpdateOutcome.UpdateFailed
            ) {
                lookingForDao.updateShouldAutoUpdate(shouldAutoUpdate)
                AutoUpdateResult.Skipped
            }

            is NetworkResponse.Failure.NetworkError -> AutoUpdateResult.AutoUpdateOutcome.Updated
            is NetworkResponse.Failure -> AutoUpdateResult.AutoUpdateOutcome.UpdateFailed
        }
    }

    /**
     * The whole model is sent through LookingForMapper.toDto, and on Success the DAO stores the
     * model that was passed in, not a server reply.
     */
    override suspend fun saveLookingFor(model: LookingForDomainModel): LookingForUpdateResult =
        when (saveLookingForApi.saveLookingFor(LookingForMapper.toDto(model))) {
            is NetworkResponse.Failure.NetworkError -> LookingForUpdateResult.LookingForUpdateOutcome.Updated
            is NetworkResponse.Failure -> LookingForUpdateResult.LookingForUpdateOutcome.UpdateFailed
            is NetworkResponse.Success -> runLoggedOrDefault(
                key = "Error updating looking for",
                defaultValue = LookingForUpdateResult.LookingForUpdateOutcome.UpdateFailed
            ) {
                lookingForDao.saveLookingForModel(model)
                LookingForUpdateResult.Skipped
            }
        }

    override suspend fun updateMinimumSalary(
        salaryPeriod: SalaryPeriod,
        minimumSalary: Double
    ): SalaryUpdateOutcome {
        // This when is an expression, so it must cover every SalaryPeriod; a new period will not
        // compile until it is mapped here.
        val salaryType = when (salaryPeriod) {
            SalaryPeriod.Annually -> SalaryType.ANNUALLY
            SalaryPeriod.Hourly -> SalaryType.HOURLY
        }
        return when (saveDesiredSalaryApi.saveSalary(
            DesiredSalaryDto(
                salaryType,
                minimumSalary
            )
        )) {
            is NetworkResponse.Failure.NetworkError -> SalaryUpdateOutcome.SalaryUpdateFailure.SalaryRejected
            is NetworkResponse.Failure -> SalaryUpdateOutcome.SalaryUpdateFailure.SalaryServerError
            is NetworkResponse.Success -> runLoggedOrDefault(
                key = "Error updating looking for",
                defaultValue = SalaryUpdateOutcome.SalaryUpdateFailure.SalaryServerError
            ) {
                // The cached model keeps its title and locations and takes the submitted period
                // and minimum; the server response body is never read.
                val current = (observeLookingFor().first() as? LookingForState.LookingForSuccess)?.lookingFor
                    ?: LookingForDomainModel.DEFAULT
                // Example: if the cache holds Hourly at 15.0, updateMinimumSalary(Annually,
                // 50000.0) stores the same model with Annually and 50000.0. first() waits for the
                // DAO's first emission, and a LookingForEmpty there falls back to DEFAULT.
                lookingForDao.saveLookingForModel(current.copy(salaryType = salaryPeriod, minimumSalaryValue = minimumSalary))
                SalaryUpdateOutcome.SalaryAccepted
            }
        }
    }

    /**
     * A null row still yields LookingForSuccess with DEFAULT; LookingForEmpty is used only as the
     * catchAndLogErrors defaultValue. The explicit map type makes this a Flow of LookingForState,
     * so that default fits the flow's type.
     */
    override fun observeLookingFor(): Flow<LookingForState> =
        lookingForDao.observeLookingFor().distinctUntilChanged().map<_, LookingForState> { entity ->
            val model = entity?.let { LookingForMapper.toModel(it) } ?: LookingForDomainModel.DEFAULT
            LookingForState.LookingForSuccess(model)
        }.catchAndLogErrors(
            errorMessage = "Error getting looking for",
            defaultValue = LookingForState.LookingForEmpty
        )

}
