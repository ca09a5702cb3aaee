/*
 * Education storage keyed by a Long id: suspending delete, fetch, update and insert calls each
 * return their own result type, and observeEducation streams results as a Flow.
 */
package com.jalderex.jobs.feature.education.data

import com.jalderex.jobs.feature.profile.Education
import com.jalderex.jobs.feature.profile.EducationUpdate
import kotlinx.coroutines.flow.Flow

interface EducationStorage {
    suspend fun deleteEducation(id: Long): DeleteResult

    suspend fun getEducation(id: Long): EducationResult2

    suspend fun updateEducation(update: EducationUpdate): DeleteOutcome

    suspend fun insertEducation(education: Education): SaveOutcome

    fun observeEducation(): Flow<EducationResult>
}
