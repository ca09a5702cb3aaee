/*
 * Defines storage access for education records and their subjects. The only implemented method,
 * replaceSubjects, clears all educations and then inserts each one, linking its subjects through
 * the id that insertEducation returns.
 */
package com.jalderex.jobs.feature.education.data.db

import com.jalderex.jobs.feature.education.domain.model.EducationEntityMapper
import com.jalderex.jobs.feature.profile.Education
import com.jalderex.jobs.feature.profile.storage.EducationEntity
import com.jalderex.jobs.feature.profile.storage.SubjectEntity
import kotlinx.coroutines.flow.Flow

interface EducationDao {

    fun observeEducations(): Flow<List<EducationEntity>>

    suspend fun insertEducation(education: EducationEntity): Long

    suspend fun insertSubjects(subjects: List<SubjectEntity>)

    suspend fun deleteEducation(id: Long)

    suspend fun getSubjectIds(educationId: Long): List<Int>

    suspend fun getEducation(id: Long): EducationEntity?

    suspend fun getSubjects(educationId: Long): List<SubjectEntity>

    suspend fun deleteAllEducations()

    // Replaces all stored educations with the given ones, together with their subjects
    suspend fun replaceSubjects(educations: List<Education>?) {
        // The delete runs first, so a null or empty list leaves no educations stored.
        deleteAllEducations()

        educations?.forEach { education ->
            val educationId = insertEducation(
                EducationEntityMapper.toEducationEntity(education)
            )
            // An education with null subjects, or whose subject mapping returns null, is stored
            // without subject rows.
            education.subjects?.let { subjects ->
                EducationEntityMapper.toSubjectEntities(subjects, educationId)?.let {
                    insertSubjects(it)
                }
            }
        }
    }

}
