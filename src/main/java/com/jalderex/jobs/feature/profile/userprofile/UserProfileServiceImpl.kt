/*
 * Turns each profile network call into a screen result type and copies accepted changes into the
 * local database. Reads map UserProfileDao or CvStatusRepository flows value by value. The
 * network-backed writes call the API first and touch storage only after a NetworkResponse.Success.
 * fetchAndStoreProfile is the shared refresh path behind observeUserProfile, refreshUserProfile
 * and updateSkills, and it reports a storage failure as a non-null response, the same way it
 * reports a network failure. The local writes that follow a network call go through
 * runCatchingLogged, which logs an exception and returns false instead of throwing.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.feature.profile.UserProfile
import com.jalderex.jobs.feature.profile.api.EmploymentStatusApi
import com.jalderex.jobs.feature.profile.api.ProfileApi
import com.jalderex.jobs.feature.profile.api.SkillSuggestionsApi
import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import com.jalderex.jobs.feature.profile.cv.CvStatusData
import com.jalderex.jobs.feature.profile.skills.SkillsApi
import com.jalderex.jobs.feature.profile.storage.CvStatusRepository
import com.jalderex.jobs.feature.profile.storage.UserProfileDao
import com.jalderex.jobs.feature.profile.storage.toCvState
import com.jalderex.jobs.feature.profile.toSkills
import com.jalderex.jobs.feature.profile.toUserProfile
import com.jalderex.jobs.feature.registration.journey.data.remote.UserProfileApi
import com.jalderex.jobs.feature.registration.journey.domain.model.UserProfileToRegister
import com.jalderex.jobs.feature.registration.journey.domain.model.toRegisterDto
import com.jalderex.jobs.feature.registration.journey.domain.model.toStorageProfile
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailApi
import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailRequest
import com.jalderex.jobs.utils.extensions.orZero
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The profile data hub: reads the stored profile from the database, refreshes it from
 * GET profiles/current/, and writes each part of the profile to the server and then to the
 * database. One instance serves every profile interface bound in ProfileModuleKt.
 */
class UserProfileServiceImpl(
    private val profileApi: ProfileApi,
    private val userProfileApi: UserProfileApi,
    private val employmentStatusApi: EmploymentStatusApi,
    private val changeEmailApi: ChangeEmailApi,
    private val userProfileDao: UserProfileDao,
    private val skillsApi: SkillsApi,
    private val skillSuggestionsApi: SkillSuggestionsApi,
    private val cvStatusRepository: CvStatusRepository,
    private val savedCountRepository: SavedCountRepository,
    private val storeScope: CoroutineScope,
) : UserProfileService,
    UserProfileSyncer,
    AvailabilityRepository,
    ProfileSkillsStore,
    UserProfileRepository,
    UserEmailRepository {

    /**
     * Emits Loading, then refreshes the stored profile from the server, then follows the stored
     * profile. The first stored value carries the refresh failure, if any; later values are
     * plain successes.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun observeUserProfile(): Flow<StoreResult<UserProfile>> = flow {
        // The cast lets the Loading object be emitted as the flow's element type. It goes out
        // before any network call, so collectors see it at once.
        emit(StoreResult.Loading as StoreResult<UserProfile>)
        // A network error becomes Refreshing. Any other failure becomes Pending, including an
        // HttpError or the OtherError made when storing fails.
        val failure = when (val response = fetchAndStoreProfile()) {
            null -> null
            is NetworkResponse.Failure.NetworkError -> StoreResult.LoadState.Refreshing
            else -> StoreResult.LoadState.Pending
        }
        // Declared inside the flow builder, so each collection gets its own flag and its own
        // refresh.
        var first = true
        emitAll(
            userProfileDao.observeUserProfileEntity().map { entity ->
                val profile = entity?.toUserProfile()
                val result = when {
                    profile == null -> StoreResult.Loading as StoreResult<UserProfile>
                    first && failure != null -> StoreResult.Outcome.Failure(profile, failure)
                    else -> StoreResult.Outcome.Success(profile)
                }
                // The flag is cleared after the first database value even when that value held no
                // profile, so a refresh failure is attached only if a profile was already stored
                // at that moment.
                first = false
                result
            }
        )
    }.distinctUntilChanged()

    /**
     * Saved only when the fetch and both storage writes succeeded; either a network failure or a
     * storage exception gives Error.
     */
    override suspend fun refreshUserProfile(): SaveState =
        if (fetchAndStoreProfile() == null) SaveState.Saved else SaveState.Error

    override suspend fun createUserProfile(userProfileToRegister: UserProfileToRegister): ProfileEvent {
        // The HttpError and NetworkError branches must stay above the plain Failure branch, which
        // takes every remaining failure kind. A 401 gives ProfileEventUnknown, and any other HTTP
        // code gives ProfileEventClose.
        return when (val response = userProfileApi.postProfile(userProfileToRegister.toRegisterDto())) {
            is NetworkResponse.Success -> {
                // The storage outcome is ignored: a failed local save is logged but still returns
                // ProfileEventSave.
                runCatchingLogged { userProfileDao.saveRegistrationProfile(userProfileToRegister.toStorageProfile()) }
                ProfileEventSave
            }
            // An expired token: the caller renews it and goes on.
            is NetworkResponse.Failure.HttpError ->
                if (response.httpCode == HTTP_UNAUTHORIZED) ProfileEvent.ProfileEventUnknown else ProfileEventClose
            is NetworkResponse.Failure.NetworkError -> ProfileEventRetry
            is NetworkResponse.Failure -> ProfileEventDismiss
        }
    }

    override suspend fun fetchUserProfile(): ProfileDestination {
        // NetworkError must be tested before the general Failure branch, or network errors would
        // land in Group.Second.
        return when (userProfileApi.postDraftProfile()) {
            is NetworkResponse.Success -> ProfileDestination.Default
            is NetworkResponse.Failure.NetworkError -> ProfileDestination.Group.First
            is NetworkResponse.Failure -> ProfileDestination.Group.Second
        }
    }

    override suspend fun observeAboutYou(): Flow<AboutYouResult> =
        userProfileDao.observeAboutYou().map { aboutYou ->
            if (aboutYou == null) AboutYouResult.Idle else AboutYouResult.Success(aboutYou)
        }

    override fun observeAvailability(): Flow<UserProfileResult> =
        userProfileDao.observeStatusAndAvailability().map { availability ->
            if (availability == null) UserProfileResult.Idle else UserProfileResult.Success(availability)
        }

    override suspend fun updateAvailability(statusAndAvailability: StatusAndAvailability): DeleteResult {
        return when (employmentStatusApi.updateEmploymentStatus(statusAndAvailability)) {
            is NetworkResponse.Success -> {
                // The server has already accepted the change here, so a local storage failure
                // reports DeleteUnknownError, the same value as a server failure that is not a
                // network error.
                val saved = runCatchingLogged { userProfileDao.saveStatusAndAvailability(statusAndAvailability) }
                if (saved) DeleteResult.DeleteSuccess else DeleteResult.DeleteFailure.DeleteUnknownError
            }
            is NetworkResponse.Failure.NetworkError -> DeleteResult.DeleteFailure.DeleteNetworkError
            is NetworkResponse.Failure -> DeleteResult.DeleteFailure.DeleteUnknownError
        }
    }

    /**
     * Fetches the skills related to the profile's skills.
     */
    override suspend fun fetchRelatedSkills(): SkillsResult {
        return when (val response = skillSuggestionsApi.fetchSuggestedSkills()) {
            is NetworkResponse.Success -> SkillsResult.SkillsSuccess(response.body.result)
            is NetworkResponse.Failure.NetworkError -> SkillsResult.SkillsFailure.SkillsNetworkError
            is NetworkResponse.Failure -> SkillsResult.SkillsFailure.SkillsUnknownError
        }
    }

    /**
     * An empty list maps to SkillsEmpty, never to a success holding no skills.
     */
    override suspend fun loadSkills(): Flow<SkillsUpdateResult> =
        userProfileDao.observeSkills().map { skills ->
            if (skills.isEmpty()) SkillsUpdateResult.SkillsEmpty else SkillsUpdateResult.SkillsUpdateSuccess(skills.toSkills())
        }

    /**
     * Complete when the skills were saved and the profile re-read; Empty when saved but the
     * profile could not be re-read; Loading when the server refused them.
     */
    override suspend fun updateSkills(skills: List<String>): ProfileSectionState {
        // The list sent is not written locally: the whole profile is re-fetched, so storage holds
        // the server's version. Any failure, network errors included, gives Loading.
        return when (skillsApi.updateSkills(skills)) {
            is NetworkResponse.Success -> when (refreshUserProfile()) {
                SaveState.Saved -> ProfileSectionState.Complete
                else -> ProfileSectionState.SectionPending.Empty
            }
            is NetworkResponse.Failure -> ProfileSectionState.SectionPending.Loading
        }
    }

    /**
     * Every stored CV status becomes a Success; this flow has no idle or failure value.
     */
    override fun observeCvStatus(): Flow<CvResult> =
        cvStatusRepository.observeCvStatus().map { entity -> CvResult.Success(entity.toCvState()) }

    /**
     * Like saveCv below, this writes straight to storage with no API call and no
     * runCatchingLogged, so storage exceptions reach the caller.
     */
    override suspend fun saveCvUpload(cvName: String?, uploadDate: Date?) {
        userProfileDao.saveCvUpload(cvName, uploadDate)
    }

    override suspend fun saveCv(cvStatusData: CvStatusData) {
        cvStatusRepository.saveCvState(cvStatusData)
    }

    override fun observeCv(): Flow<CvState> =
        userProfileDao.observeCvData().map { cvData -> CvState.Success(cvData) }

    /**
     * Done when the server took the new email; Failed for a wrong password (400), Error for an
     * email already in use (409), Loading for an email the server rejects (422), Saving otherwise.
     */
    override suspend fun changeEmail(changeEmailRequest: ChangeEmailRequest): SaveStatus {
        // Network errors and other non-HTTP failures fall to Saving, the same value as an unlisted
        // HTTP code, so callers cannot tell them apart.
        return when (val response = changeEmailApi.changeEmail(changeEmailRequest)) {
            is NetworkResponse.Success -> {
                // Done is returned even when this local save fails; the failure is only logged.
                runCatchingLogged { userProfileDao.saveEmail(changeEmailRequest.email) }
                SaveStatus.Done
            }
            is NetworkResponse.Failure.HttpError -> when (response.httpCode) {
                HTTP_BAD_REQUEST -> SaveStatus.SavePending.Failed
                HTTP_CONFLICT -> SaveStatus.SavePending.Error
                HTTP_UNPROCESSABLE -> SaveStatus.SavePending.Loading
                else -> SaveStatus.SavePending.Saving
            }
            is NetworkResponse.Failure -> SaveStatus.SavePending.Saving
        }
    }

    /**
     * GET profiles/current/ and store the answer. Null on success, else the failed response.
     */
    private suspend fun fetchAndStoreProfile(): NetworkResponse<*, *>? {
        val response = profileApi.getCurrentProfile()
        // Any failure response is handed back unchanged for the caller to classify.
        if (response !is NetworkResponse.Success) return response
        val profile = response.body.result
        // The writes run under storeScope's context, whose dispatcher and job, if present, replace
        // the caller's.
        val stored = withContext(storeScope.coroutineContext) {
            runCatchingLogged {
                // Both writes share one runCatchingLogged. If saving the profile throws, the
                // saved-jobs count is not updated. If the count update throws, the profile is
                // already written but stored is false.
                userProfileDao.saveUserProfileDto(profile)
                savedCountRepository.updateCount(profile.savedJobsCount.orZero())
            }
        }
        // A storage failure is wrapped as OtherError so callers see a non-null result;
        // observeUserProfile turns it into Pending and refreshUserProfile turns it into Error.
        return if (stored) null else NetworkResponse.Failure.OtherError(IllegalStateException("profile not stored"))
    }

    /**
     * Returns true when block completes and false when it throws an Exception; throwables that are
     * not Exceptions pass through.
     */
    private suspend fun runCatchingLogged(block: suspend () -> Unit): Boolean =
        try {
            block()
            true
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Error storing the user profile")
            false
        }

    private companion object {
        const val HTTP_BAD_REQUEST = 400
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_CONFLICT = 409
        const val HTTP_UNPROCESSABLE = 422
    }
}
