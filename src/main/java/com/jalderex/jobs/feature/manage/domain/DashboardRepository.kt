/*
 * Builds a Dashboard from the dashboard endpoint and falls back to locally stored counts when the
 * call fails. For signed-in users it keeps the result live by merging in CV, about-you and
 * visibility streams. Each new value of refreshTrigger refetches, stores and rebuilds the data,
 * and transformLatest cancels the previous profile combination before starting a new one. sync
 * only bumps that trigger, so the fetch runs inside whoever is collecting refresh. hasCvData
 * carries over between emissions so that a CV becoming available causes one resync.
 */
package com.jalderex.jobs.feature.manage.domain

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.jobs.data.ApplyJobsState
import com.jalderex.jobs.feature.manage.data.api.DashboardApi
import com.jalderex.jobs.feature.manage.data.json.DashboardDto
import com.jalderex.jobs.feature.manage.data.storage.ManageStorage
import com.jalderex.jobs.feature.profile.aboutyou.AboutYou
import com.jalderex.jobs.feature.profile.aboutyou.AboutYouRepository
import com.jalderex.jobs.feature.profile.aboutyou.AboutYouResult
import com.jalderex.jobs.feature.profile.cv.CvStatusSource
import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityResult
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilitySource
import com.jalderex.jobs.feature.profile.storage.UserProfileRepository
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import com.jalderex.jobs.feature.profile.userprofile.AboutYouResult as UserProfileAboutYouResult
import com.jalderex.jobs.utils.extensions.orZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

internal class DashboardRepository(
    private val dashboardApi: DashboardApi,
    private val appliedJobsUseCase: LoadManageItems,
    private val userProfileDao: UserProfileRepository,
    private val savedJobsCountRepository: SavedCountRepository,
    private val applicationsCountStorage: ManageStorage,
    private val getCvUseCase: CvStatusSource,
    private val aboutYouUseCase: AboutYouRepository,
    private val profileVisibilityUseCase: ProfileVisibilitySource,
    private val authentication: AuthRepository
) : ManageSyncUseCases {
    /**
     * Records whether the last combined CV state was Success; a change from false to true calls
     * sync, and a non-Success state resets it.
     */
    private var hasCvData: Boolean = false

    /**
     * Each sync assigns a fresh Any(), which never equals the previous value, so StateFlow does
     * not drop it as a duplicate; the initial value makes refresh fetch as soon as it is
     * collected.
     */
    private val refreshTrigger = MutableStateFlow<Any>(Any())
    override suspend fun refresh(): Flow<Dashboard> {
        return refreshTrigger
            .mapLatest {
                // On Failure the lambda returns early with a dto-less dashboard built from local
                // counts, and nothing is stored.
                val response = when (val result = dashboardApi.getDashboard()) {
                    is NetworkResponse.Failure -> return@mapLatest buildDashboardData(dto = null)
                    is NetworkResponse.Success -> result
                }


                // A successful body is persisted before the dashboard is built from it.
                storeAndBuild(response.body.result)
            }
            .transformLatest { data -> emitAll(combineWithProfile(data)) }
    }

    /**
     * Always reports Success, because it only re-triggers the fetch; the network call happens
     * asynchronously in an active collector of refresh.
     */
    override suspend fun sync(): DashboardOperationResult {
        refreshTrigger.value = Any()
        return DashboardOperationResult.Success
    }

    /**
     * Any non-Success response returns silently and leaves stored values untouched.
     */
    override suspend fun updateStoredDashboard() {
        val response = when (val result = dashboardApi.getDashboard()) {
            is NetworkResponse.Success -> result
            else ->  return
        }
        storeDashboard(response.body.result)
    }

    private suspend fun buildDashboardData(dto: DashboardDto?): Dashboard {
        // With a null dto, saved and applications counts come from local sources, while job alerts
        // and new applications become 0; e.g. a failed call with 3 locally saved jobs gives
        // savedJobsCount 3 and jobAlertsCount 0.
        return with(dto) {
            val savedCount = this?.savedJobsCount ?: savedCount()
            val jobAlertsCount = this?.jobAlertsCount.orZero()
            val applicationsCount = this?.applicationsCount ?: loadAppliedCount()
            val applicationsNewCount =
                this?.applicationsInNewStatusCount.orZero()

            val profileVisibilityState =
                if (this?.optInCVSearch == true) {
                    ProfileVisibilityResult.Success(ProfileVisibility.Visible)
                } else {
                    ProfileVisibilityResult.Failure
                }

            // firstName, profileName and cvResult are placeholders that combineWithProfile
            // overwrites for signed-in users; signed-out users receive them unchanged.
            Dashboard(
                firstName = null,
                applicationsCount = applicationsCount,
                applicationsInNewStatusCount = applicationsNewCount,
                cvResult = CvUploadState.Error.OtherError,
                profileName = null,
                profileVisibility = profileVisibilityState,
                jobAlertsCount = jobAlertsCount,
                savedJobsCount = savedCount
            )
        }
    }

    private suspend fun storeAndBuild(dto: DashboardDto): Dashboard {
        // The let discards storeDashboard's Unit result and only ensures storing happens before
        // building.
        return storeDashboard(dto).let { buildDashboardData(dto) }
    }

    private suspend fun storeDashboard(dto: DashboardDto) {
        // The saved count is updated even when signed out; the early return below guards only the
        // profile and applications storage.
        savedJobsCountRepository.updateCount(dto.savedJobsCount)

        if (!authentication.isSignedIn()) return
        userProfileDao.saveContactDetails(
            firstName = dto.firstName?.trim(),
            optInToCVSearch = dto.optInCVSearch ?: false,
            cvName = dto.cvName
        )

        applicationsCountStorage.saveApplicationsCount(dto.applicationsCount.orZero())
        applicationsCountStorage.saveNewApplicationsCount(dto.applicationsInNewStatusCount.orZero())
    }

    private suspend fun savedCount(): Int =
        savedJobsCountRepository.getCount()

    private suspend fun loadAppliedCount(): Int {
        // The Initial state counts as zero applications.
        return when (val appliedJobsLoadState = appliedJobsUseCase.loadItems()) {
            ApplyJobsState.Initial -> 0
            is ApplyJobsState.Success -> appliedJobsLoadState.appliedJobsCount
        }
    }

    private suspend fun aboutYouFlow(): Flow<AboutYou> {
        return when (val aboutYou = aboutYouUseCase.observeAboutYou()) {
            is AboutYouResult.Success -> AboutYouFlow(UserProfileFlow(aboutYou.aboutYou))
        }
    }

    private suspend fun combineWithProfile(data: Dashboard): Flow<Dashboard> = flow {
        // Sign-in is checked once when the flow starts; signed-out users get the raw data as a
        // single emission, and consecutive equal emissions are dropped by distinctUntilChanged.
        if (authentication.getSignInState().value != AuthState.SIGNED_IN) {
            emit(data)
            return@flow
        }
        val cvStateFlow = getCvUseCase.observeCv()
        val aboutYouStateFlow = aboutYouFlow()

        val profileVisibilityFlow = profileVisibilityUseCase.observeVisibility()

        combine(
            cvStateFlow,
            aboutYouStateFlow,
            profileVisibilityFlow
        ) { cvState, aboutYou, visibility ->
            Triple(cvState, aboutYou, visibility)
        }.collect { (cvState, aboutYou, visibility) ->
            // Reload the dashboard once when a CV becomes available
            val cvStateHasData = cvState is CvUploadState.Success
            // With CV states Loading, Success, Success, sync runs only on the first Success; the
            // resulting refetch restarts this flow, but hasCvData stays true, so it does not loop.
            if (!cvStateHasData && hasCvData) {
                hasCvData = false
            } else if (cvStateHasData && !hasCvData) {
                hasCvData = true
                sync()
            }
            val profile = data.copy(
                firstName = aboutYou.firstName,
                cvResult = cvState,
                profileName = aboutYou.toCard().name,
                profileVisibility = visibility,
            )

            emit(profile)
        }
    }.distinctUntilChanged()

}

/**
 * Forwards only Success results and drops every other result.
 */
private class UserProfileFlow(
    private val ss: Flow<UserProfileAboutYouResult>
) : Flow<UserProfileAboutYouResult> {
    override suspend fun collect(collector: FlowCollector<UserProfileAboutYouResult>) {
        ss.collect {
            if (it is UserProfileAboutYouResult.Success) {
                collector.emit(it)
            }
        }
    }
}

/**
 * Unwraps each item as Success, relying on being fed from UserProfileFlow as aboutYouFlow does.
 */
private class AboutYouFlow(
    private val ss: Flow<UserProfileAboutYouResult>
) : Flow<AboutYou> {
    override suspend fun collect(collector: FlowCollector<AboutYou>) {
        ss.collect {
            collector.emit((it as UserProfileAboutYouResult.Success).aboutYou)
        }
    }
}
