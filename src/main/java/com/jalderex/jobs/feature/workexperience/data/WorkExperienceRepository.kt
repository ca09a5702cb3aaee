/*
 * Declares suspend operations to add, delete, fetch and update work experiences, each returning a
 * result type, plus a stream of the whole list.
 */
package com.jalderex.jobs.feature.workexperience.data

import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience
import kotlinx.coroutines.flow.Flow

interface WorkExperienceRepository {
    suspend fun addExperience(experience: WorkExperience): WorkExperienceSaveResult

    /**
     * Failures come back as NetworkFailure or OtherFailure.
     */
    suspend fun deleteById(id: Int): WorkExperienceDeleteResult

    /**
     * Not suspending; each emission is Success with the items or Failure.
     */
    fun getAllFlow(): Flow<WorkExperiencesResult>

    suspend fun getById(id: Int): WorkExperienceFetchResult

    suspend fun updateExperience(id: Int, experience: WorkExperience): WorkExperienceSaveResult
}
