/*
 * Keeps a local database of work experiences in step with a remote service. Reads come only from
 * the DAO, while writes go to the API first and touch the DAO only after a successful network
 * response. Network outcomes are mapped into the repository's save, fetch and delete result types,
 * with the duplicate error code singled out. Local errors go through runLoggedOrDefault or
 * catchAndLogErrors, so callers receive result values instead of exceptions.
 */
package com.jalderex.jobs.feature.workexperience.data

import com.jalderex.jobs.components.network.errors.ErrorCode
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.workexperience.data.api.WorkExperienceService
import com.jalderex.jobs.feature.workexperience.data.db.WorkExperienceDao
import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience
import com.jalderex.jobs.feature.workexperience.domain.model.WorkExperienceDomainModel
import com.jalderex.jobs.utils.coroutines.catchAndLogErrors
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class WorkExperienceRepositoryImpl(
    private val workExperienceApi: WorkExperienceService,
    private val workExperienceDao: WorkExperienceDao
) : WorkExperienceRepository {

    /**
     * distinctUntilChanged drops a list equal to the one before it, so an unchanged DAO
     * re-emission does not produce a second Success. Upstream errors are handed to
     * catchAndLogErrors with Failure as the fallback value.
     */
    override fun getAllFlow(): Flow<WorkExperiencesResult> =
        workExperienceDao.getAll().distinctUntilChanged()
            .map<_, WorkExperiencesResult> { response -> WorkExperiencesResult.Success(response) }
            .catchAndLogErrors(
                errorMessage = "Error getting work experiences",
                defaultValue = WorkExperiencesResult.Failure
            )

    /**
     * findById gives null both when the DAO finds no row and when it throws, so FetchFailure
     * covers both cases.
     */
    override suspend fun getById(id: Int): WorkExperienceFetchResult = when (val result = findById(id)) {
        null -> WorkExperienceFetchResult.FetchFailure
        else -> WorkExperienceFetchResult.FetchSuccess(result)
    }

    override suspend fun updateExperience(
        id: Int,
        experience: WorkExperience
    ): WorkExperienceSaveResult {
        // when picks the first matching branch, so NetworkError and HttpError must stay above the
        // general Failure branch or they would never be reached.
        return when (val response = workExperienceApi.updateWorkExperience(id, experience)) {
            is NetworkResponse.Success -> {
                // The insert's result is discarded. If the local write fails it is only logged,
                // and the call still reports SaveSuccess because the server accepted the update.
                runLoggedOrDefault(key = "Error getting work experience", defaultValue = null) {
                    workExperienceDao.insert(experience)
                }
                WorkExperienceSaveResult.SaveSuccess
            }
            is NetworkResponse.Failure.NetworkError -> WorkExperienceSaveResult.SaveError.SaveNetworkError
            is NetworkResponse.Failure.HttpError ->
                if (response.errorBody.errorCode == ErrorCode.DUPLICATE.code) {
                    WorkExperienceSaveResult.SaveError.DuplicationError
                } else {
                    WorkExperienceSaveResult.SaveError.HttpError
                }

            is NetworkResponse.Failure -> WorkExperienceSaveResult.SaveError.SaveOtherError
        }
    }

    override suspend fun addExperience(experience: WorkExperience): WorkExperienceSaveResult {
        return when (val response = workExperienceApi.createWorkExperience(experience)) {
            is NetworkResponse.Success -> {
                runLoggedOrDefault(key = "Error getting work experience", defaultValue = null) {
                    // The local row takes the server-assigned id from the response body, so later
                    // getById or deleteById calls with that id find this row.
                    workExperienceDao.insert(experience.copy(id = response.body.workExperienceId))
                }
                WorkExperienceSaveResult.SaveSuccess
            }
            is NetworkResponse.Failure.NetworkError -> WorkExperienceSaveResult.SaveError.SaveNetworkError
            is NetworkResponse.Failure.HttpError ->
                if (response.errorBody.errorCode == ErrorCode.DUPLICATE.code) {
                    WorkExperienceSaveResult.SaveError.DuplicationError
                } else {
                    WorkExperienceSaveResult.SaveError.HttpError
                }
            is NetworkResponse.Failure -> WorkExperienceSaveResult.SaveError.SaveOtherError
        }
    }

    override suspend fun deleteById(id: Int): WorkExperienceDeleteResult {
        return when (workExperienceApi.deleteWorkExperience(id)) {
            is NetworkResponse.Success -> runLoggedOrDefault(
                key = "Error delete work experience",
                defaultValue = WorkExperienceDeleteResult.WorkExperienceResultError.OtherFailure
            ) {
                // Unlike the save methods, a failing local delete turns the result into
                // OtherFailure even though the server delete already succeeded.
                workExperienceDao.deleteById(id)
                WorkExperienceDeleteResult.WorkExperienceResultSuccess
            }
            is NetworkResponse.Failure.NetworkError -> WorkExperienceDeleteResult.WorkExperienceResultError.NetworkFailure
            is NetworkResponse.Failure -> WorkExperienceDeleteResult.WorkExperienceResultError.OtherFailure
        }
    }

    /**
     * Any DAO exception is logged and becomes null.
     */
    suspend fun findById(id: Int): WorkExperienceDomainModel? =
        runLoggedOrDefault(key = "Error getting work experience by id", defaultValue = null) {
            workExperienceDao.getById(id)
        }
}
