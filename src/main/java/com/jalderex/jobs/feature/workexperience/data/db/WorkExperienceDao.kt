/*
 * Declares database reads and writes for work experiences: writes take WorkExperience, reads
 * return WorkExperienceDomainModel.
 */
package com.jalderex.jobs.feature.workexperience.data.db

import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience
import com.jalderex.jobs.feature.workexperience.domain.model.WorkExperienceDomainModel
import kotlinx.coroutines.flow.Flow

interface WorkExperienceDao {
    suspend fun deleteById(id: Int)

    suspend fun deleteAll()

    suspend fun insert(workExperience: WorkExperience)

    /**
     * Null when no row has this id.
     */
    suspend fun getById(id: Int): WorkExperienceDomainModel?

    suspend fun insertAll(workExperiences: List<WorkExperience>)

    /**
     * Re-emits whenever the table changes; an empty table gives an empty list.
     */
    fun getAll(): Flow<List<WorkExperienceDomainModel>>
}
