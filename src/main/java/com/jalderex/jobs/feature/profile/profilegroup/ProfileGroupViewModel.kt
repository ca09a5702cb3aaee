/*
 * Holds the profile group screen's state: a navigation event flow, an idle/loading UI state and
 * five feature flags read once at construction. The first read of deferredUiState starts the
 * profile load, and reload starts another. Each load launches in viewModelScope; on Success,
 * collectStore keeps collecting the profile store's flow, turning Loading into UiState.Loading,
 * success into Idle, and failures into a navigation event followed by Idle.
 */
package com.jalderex.jobs.feature.profile.profilegroup

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.feature.cvreview.domain.CvReviewFlag
import com.jalderex.jobs.feature.education.domain.EducationCompletion
import com.jalderex.jobs.feature.lookingfor.domain.usecases.LookingForEnabledCheck
import com.jalderex.jobs.feature.profile.skills.SkillsStatus
import com.jalderex.jobs.feature.profile.userprofile.UserProfileLoader
import com.jalderex.jobs.feature.profile.userprofile.UserProfileState
import com.jalderex.jobs.feature.workexperience.domain.WorkExperienceFeatureConfig
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileGroupViewModel(
    private val getUserProfileUseCase: UserProfileLoader,
    skillsFeaturesConfiguration: SkillsStatus,
    workExperienceFeatureConfiguration: WorkExperienceFeatureConfig,
    lookingForFeatureConfigurationUseCase: LookingForEnabledCheck,
    educationFeatureConfiguration: EducationCompletion,
    cvReviewFeatureConfiguration: CvReviewFlag,
) : BaseViewModel() {

    /**
     * Starts with a null payload, meaning no navigation is pending.
     */
    private val mutableStoreState = MutableStateFlow(ConsumableEvent<NavigationEvent?>(null))
    internal val storeState = mutableStoreState.asStateFlow()

    private val mutableUiState = MutableStateFlow<UiState>(UiState.Idle)
    /**
     * lazy runs loadUserProfile once, on the first access from any thread, and later reads return
     * the same flow without reloading; reload is the only way to fetch again.
     */
    val deferredUiState by lazy {
        loadUserProfile()
        mutableUiState.asStateFlow()
    }

    /**
     * Flags are read once here; nothing in this class writes to these flows, so they stay constant
     * for the view model's life.
     */
    private val mutableSkillsState = MutableStateFlow(skillsFeaturesConfiguration.isSkillsFeatureEnabled())
    internal val skillsState: Flow<Boolean> = mutableSkillsState.asStateFlow()

    private val mutableWorkExperienceState = MutableStateFlow(workExperienceFeatureConfiguration.isEnabled)
    internal val workExperienceState: Flow<Boolean> = mutableWorkExperienceState.asStateFlow()

    private val mutableLookingForState = MutableStateFlow(lookingForFeatureConfigurationUseCase.isEnabled())
    internal val lookingForState: Flow<Boolean> = mutableLookingForState.asStateFlow()

    private val mutableEducationState = MutableStateFlow(educationFeatureConfiguration.isEnabled())
    internal val educationState: Flow<Boolean> = mutableEducationState.asStateFlow()

    private val mutableCvReviewState = MutableStateFlow(cvReviewFeatureConfiguration.isReviewEnabled())
    internal val cvReviewState: Flow<Boolean> = mutableCvReviewState.asStateFlow()

    fun navigateBack() {
        mutableStoreState.setConsumableValue(NavigationEvent.NavigateBack)
    }

    /**
     * Each call launches a new coroutine; an earlier collection is not cancelled and keeps writing
     * to the same state flows.
     */
    fun reload() {
        loadUserProfile()
    }

    private fun loadUserProfile() {
        viewModelScope.launch {
            when (val state = getUserProfileUseCase.loadUserProfile()) {
                UserProfileState.Loading -> {
                    // no op
                }
                is UserProfileState.Success -> {
                    collectStore(state.userProfile)
                }
            }
        }
    }

    /**
     * collect suspends until the store flow completes or viewModelScope is cancelled when the view
     * model is cleared.
     */
    private suspend fun collectStore(flow: Flow<StoreResult<*>>) {
        flow.collect { state ->
            when (state) {
                is StoreResult.Outcome.Success<*> -> {
                    mutableUiState.value = UiState.Idle
                }
                is StoreResult.Outcome.Failure -> {
                    // Maps the failure's load state to a screen: Refreshing goes to status,
                    // Pending goes to skills.
                    val event = when (state.error) {
                        StoreResult.LoadState.Refreshing -> NavigationEvent.NavigateToStatus
                        StoreResult.LoadState.Pending -> NavigationEvent.NavigateToSkills
                    }

                    mutableStoreState.setConsumableValue(event)
                    mutableUiState.value = UiState.Idle
                }
                StoreResult.Loading -> {
                    // Stays Loading until a Success or Failure arrives; an Idle emission changes
                    // nothing, so Loading followed by Idle still shows Loading.
                    mutableUiState.value = UiState.Loading
                }
                StoreResult.Idle -> {
                    // no op
                }
            }
        }
    }

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
    }

    /**
     * NavigateBack comes only from navigateBack; the other two come only from store failures.
     */
    sealed class NavigationEvent {
        object NavigateBack : NavigationEvent()
        object NavigateToStatus : NavigationEvent()
        object NavigateToSkills : NavigationEvent()
    }
}
