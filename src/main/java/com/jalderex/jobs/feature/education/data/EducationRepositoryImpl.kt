/*
 * Keeps education records in step between a remote API and a local DAO. A delete first reads the
 * education's subject ids from the DAO, sends them to the API, and removes the local row only
 * after the API succeeds. Updates and inserts go to the API and then refresh the user profile.
 * Reads come only from the DAO, pairing each education entity with its subjects through
 * EducationMapper. DAO reads go through runLoggedOrDefault, which is given null or an empty list
 * as the fallback value.
 */
package com.jalderex.jobs.feature.education.data

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.education.data.api.EducationApi
import com.jalderex.jobs.feature.education.data.db.EducationDao
import com.jalderex.jobs.feature.education.domain.model.EducationMapper
import com.jalderex.jobs.feature.profile.Education
import com.jalderex.jobs.feature.profile.EducationUpdate
import com.jalderex.jobs.feature.profile.storage.EducationEntity
import com.jalderex.jobs.feature.profile.storage.SubjectEntity
import com.jalderex.jobs.feature.profile.userprofile.SaveState
import com.jalderex.jobs.feature.profile.userprofile.UserProfileService
import com.jalderex.jobs.utils.coroutines.catchAndLogErrors
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber

class EducationRepositoryImpl(
    private val userProfileRepository: UserProfileService,
    private val educationApi: EducationApi,
    private val educationDao: EducationDao,
) : EducationStorage {

    override suspend fun deleteEducation(id: Long): DeleteResult {
        val subjectIds = fetchSubjectIds(id)
        // An empty id list, whether the education has no subjects or the lookup failed, ends as
        // UnknownFailure before any network call.
        if (subjectIds.isEmpty()) {
            return DeleteResult.Failure.UnknownFailure
        }
        // NetworkError must stay above the general Failure branch, because when takes the first
        // branch that matches.
        return when (educationApi.deleteEducation(subjectIds)) {
            // The local record is only removed once the remote deletion succeeded
            is NetworkResponse.Success -> runLoggedOrDefault("Error delete education", DeleteResult.Failure.UnknownFailure) {
                // If this local delete fails, the result is UnknownFailure, the default passed
                // above.
                educationDao.deleteEducation(id)
                DeleteResult.Success
            }
            is NetworkResponse.Failure.NetworkError -> DeleteResult.Failure.ServerFailure
            is NetworkResponse.Failure -> DeleteResult.Failure.UnknownFailure
        }
    }

    override suspend fun getEducation(id: Long): EducationResult2 {
        // A null here covers both a missing row and a failed lookup, so the caller cannot tell
        // them apart.
        val entity = fetchEducationEntity(id) ?: return EducationResult2.EmptyResult
        // Subjects are looked up by the entity's entityId, not by the id that was passed in.
        val subjects = fetchSubjects(entity.entityId)
        return EducationResult2.SuccessResult(EducationMapper.toEducationDomainModel(entity, subjects))
    }

    override suspend fun updateEducation(update: EducationUpdate): DeleteOutcome {
        return when (educationApi.updateEducation(update)) {
            is NetworkResponse.Success -> when (userProfileRepository.refreshUserProfile()) {
                SaveState.Idle, SaveState.Error -> DeleteOutcome.DeleteFailure.DeleteUnknownFailure
                SaveState.Saved -> DeleteOutcome.DeleteSuccess
            }
            is NetworkResponse.Failure.NetworkError -> DeleteOutcome.DeleteFailure.DeleteNetworkFailure
            is NetworkResponse.Failure -> DeleteOutcome.DeleteFailure.DeleteUnknownFailure
        }
    }

    override suspend fun insertEducation(education: Education): SaveOutcome {
        // A network failure maps to SaveNetworkFailure and any other failure to
        // SaveUnknownFailure. The branch order is the same as in the other writes.
        return when (educationApi.createEducation(education)) {
            is NetworkResponse.Success -> {
                // The education is saved even if the profile refresh fails; the failure is only logged
                if (userProfileRepository.refreshUserProfile() is SaveState.Error) {
                    Timber.e(
                        IllegalStateException("EducationRepositoryImpl.saveEducation(), update user profile error")
                    )
                }
                SaveOutcome.SaveSuccess
            }
            is NetworkResponse.Failure.NetworkError -> SaveOutcome.SaveFailure.SaveNetworkFailure
            is NetworkResponse.Failure -> SaveOutcome.SaveFailure.SaveUnknownFailure
        }
    }

    override fun observeEducation(): Flow<EducationResult> {
        // distinctUntilChanged drops an entity list equal to the previous one before the subject
        // lookups. Each emission that gets through runs one getSubjects query per education. The
        // explicit EducationResult type argument lets EmptyResult be emitted later.
        val flow = educationDao.observeEducations().distinctUntilChanged().map<_, EducationResult> { educationEntities: List<EducationEntity> ->
            val educations = educationEntities.map { educationEntity ->
                val subjects = fetchSubjects(educationEntity.entityId)
                EducationMapper.toEducationDomainModel(educationEntity, subjects)
            }
            EducationResult.Success(educations)
        }
        // EmptyResult is passed as the fallback value for errors raised in this flow.
        return flow.catchAndLogErrors("Error getting education", EducationResult.EmptyResult)
    }

    private suspend fun fetchEducationEntity(id: Long): EducationEntity? {
        return runLoggedOrDefault("Error getting education by id", null) {
            educationDao.getEducation(id)
        }
    }

    private suspend fun fetchSubjects(educationId: Long): List<SubjectEntity> {
        return runLoggedOrDefault("Error getting education subjects", emptyList()) {
            educationDao.getSubjects(educationId)
        }
    }

    private suspend fun fetchSubjectIds(id: Long): List<Int> {
        // The ids are Int, while the education id is Long; the list goes unchanged to the API's
        // delete call.
        return runLoggedOrDefault("Error getting subject ids", emptyList()) {
            educationDao.getSubjectIds(id)
        }
    }
}
