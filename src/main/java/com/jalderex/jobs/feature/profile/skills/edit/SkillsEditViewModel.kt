/*
 * Backs a skills editing screen. It loads the profile's skills, lets the user add related or
 * suggested skills and remove existing ones, and saves the edited set. The first read of uiState
 * starts collecting loadSkills. Each emission rebuilds the editable state through applyUserProfile
 * and then, depending on a feature flag, loads related skills. Edit methods rewrite the Ready
 * state in stateFlow and compare the edited set with savedSkills to enable or disable saving.
 * Saving checks the skill count first, then calls saveSkills, which toggles loadingState and
 * reports the outcome as one-shot events.
 */
package com.jalderex.jobs.feature.profile.skills.edit

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.feature.profile.SkillFactory
import com.jalderex.jobs.feature.profile.Skill
import com.jalderex.jobs.feature.profile.skills.SkillsCountValidationResult
import com.jalderex.jobs.feature.profile.skills.SkillsMapper
import com.jalderex.jobs.feature.profile.skills.SkillsRepository
import com.jalderex.jobs.feature.profile.skills.SkillsStatus
import com.jalderex.jobs.feature.profile.skills.related.RelatedSkillsFetcher
import com.jalderex.jobs.feature.profile.userprofile.ProfileSectionState
import com.jalderex.jobs.feature.profile.userprofile.SkillsResult
import com.jalderex.jobs.feature.profile.userprofile.SkillsUpdateResult
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.minus
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Exposes four flows to the screen: events, uiState, loadingState and skillsLimitState. Only
 * stateFlow is rewritten by the edit methods, and it stays at Initialization until the first
 * profile emission arrives.
 */
class SkillsEditViewModel(
    private val skillsUseCase: SkillsRepository,
    private val relatedSkillsUseCase: RelatedSkillsFetcher,
    private val skillsValidationUseCase: SkillsMapper,
    private val skillsFeaturesConfiguration: SkillsStatus,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : BaseViewModel() {

    /**
     * One-shot events are wrapped in ConsumableEvent and held in a StateFlow, which keeps only its
     * latest value, so an event set before the previous one was collected replaces it. The initial
     * null content means no event.
     */
    private val eventChannel = MutableStateFlow<ConsumableEvent<SkillsEditEvent?>>(ConsumableEvent(null))
    val events = eventChannel.asStateFlow()

    private val stateFlow = MutableStateFlow<SkillsEditState>(SkillsEditState.Initialization)

    // Profile observation starts on first access to the UI state
    val uiState by lazy {
        // lazy runs this block once, so collection of loadSkills starts on the first read of
        // uiState and is not started again on later reads. The collection runs in viewModelScope.
        observeUserProfile()
        stateFlow.asStateFlow()
    }

    /**
     * Tracks only the save request: saveSkills sets Loading, and each of its result branches sets
     * Idle again.
     */
    private val loadingStateFlow = MutableStateFlow<SuggestionsLoadState>(SuggestionsLoadState.Idle)
    val loadingState = loadingStateFlow.asStateFlow()

    /**
     * Set to Visible by onSaveClicked when the count check fails, and returned to Hidden only by
     * hideSkillsLimit.
     */
    private val skillsLimitFlow = MutableStateFlow<SkillsLimitState>(SkillsLimitState.Hidden)
    val skillsLimitState = skillsLimitFlow.asStateFlow()

    /**
     * Baseline for the save button: the set from the last successful profile load, sorted by name.
     * Edit methods compare the edited set against it, and Set equality ignores order, so {B, A}
     * equals {A, B}.
     */
    private var savedSkills: Set<Skill> = emptySet()

    sealed class SkillsEditEvent {
        object ShowSkillsSaveError : SkillsEditEvent()

        object NavigateBack : SkillsEditEvent()
        object CloseScreen : SkillsEditEvent()
        object ShowUnsavedChanges : SkillsEditEvent()
        object ShowSkillsSaved : SkillsEditEvent()
    }

    sealed class SkillsLimitState {
        object Hidden : SkillsLimitState()
        /**
         * skillsAboveLimit is copied unchanged from the validation result; for example,
         * TooManySkills with 3 above the limit gives Visible(3).
         */
        data class Visible(val skillsAboveLimit: Long) : SkillsLimitState()
    }

    /**
     * Runs only while the state is Ready with loaded skills. It shows Loading, fetches, and then
     * shows the fetched skills minus those on the profile, or Hidden when that difference is
     * empty, the profile is empty or the fetch fails. For example, fetched {A, C} with profile {A,
     * B} yields Ready({C}).
     */
    private fun loadRelatedSkills(skills: SkillsUpdateResult) {
        viewModelScope.launch {
            val currentState = stateFlow.value
            if (currentState !is SkillsEditState.Ready) return@launch
            if (currentState.skillsState !is SkillsEditState.SkillsState.Ready) return@launch

            stateFlow.value = currentState.copy(
                relatedSkillsState = SkillsEditState.RelatedSkillsState.Loading
            )

            val result = relatedSkillsUseCase.fetchRelatedSkills()
            // Re-reads the state after the suspending fetch so that edits made in the meantime are
            // kept; copying currentState here would overwrite them. If the state is no longer
            // Ready, the result is dropped.
            val latestState = stateFlow.value as? SkillsEditState.Ready ?: return@launch
            when (result) {
                is SkillsResult.SkillsSuccess -> {
                    val fetchedSkills = result.listSkills.toSet()
                    when (skills) {
                        is SkillsUpdateResult.SkillsUpdateSuccess -> {
                            val existingSkills = skills.listSkills.toSet()
                            // Subtracts the profile result passed in, not the edited set, so
                            // skills the user added locally are not filtered out here.
                            val filteredSkills = fetchedSkills - existingSkills
                            if (filteredSkills.isEmpty()) {
                                stateFlow.value = latestState.copy(
                                    relatedSkillsState = SkillsEditState.RelatedSkillsState.Hidden
                                )
                            } else {
                                stateFlow.value = latestState.copy(
                                    relatedSkillsState = SkillsEditState.RelatedSkillsState.Ready(
                                        filteredSkills
                                    )
                                )
                            }
                        }
                        SkillsUpdateResult.SkillsEmpty -> {
                            stateFlow.value = latestState.copy(
                                relatedSkillsState = SkillsEditState.RelatedSkillsState.Hidden
                            )
                        }
                    }
                }
                is SkillsResult.SkillsFailure -> {
                    stateFlow.value = latestState.copy(
                        relatedSkillsState = SkillsEditState.RelatedSkillsState.Hidden
                    )
                }
            }
        }
    }

    /**
     * Moves a skill from the related list into the edited set, and does nothing unless both the
     * related and skills states are Ready. With savedSkills {A, B}, skills {A, B} and related {C,
     * D}, adding C gives skills {A, B, C}, related {D} and an enabled save button. After the last
     * related skill is added, the related state stays Ready with an empty set.
     */
    fun onRelatedSkillAdded(skill: Skill) {
        val currentState = stateFlow.value
        if (currentState !is SkillsEditState.Ready) return
        val currentRelatedSkills = currentState.relatedSkillsState
        val currentSkillsState = currentState.skillsState
        if (currentRelatedSkills !is SkillsEditState.RelatedSkillsState.Ready ||
            currentSkillsState !is SkillsEditState.SkillsState.Ready
        ) return

        val updatedRelatedSkills = currentRelatedSkills.skills.filter { it != skill }.toSet()
        val updatedSkills = (currentSkillsState.skills + skill)
        val saveButtonState = if (savedSkills != updatedSkills) {
            SkillsEditState.SaveButtonState.Enabled
        } else {
            SkillsEditState.SaveButtonState.Disabled
        }

        stateFlow.value = currentState.copy(
            skillsState = SkillsEditState.SkillsState.Ready(updatedSkills),
            relatedSkillsState = SkillsEditState.RelatedSkillsState.Ready(updatedRelatedSkills),
            saveButtonState = saveButtonState
        )
    }

    /**
     * Called right after applyUserProfile for each profile emission. With the feature off, it sets
     * related skills to Hidden, and only when the skills are loaded.
     */
    private fun handleProfileChanged(skills: SkillsUpdateResult) {
        if (skillsFeaturesConfiguration.isRelatedSkillsFeatureEnabled()) {
            loadRelatedSkills(skills)
        } else {
            val currentState = stateFlow.value
            if (currentState is SkillsEditState.Ready &&
                currentState.skillsState is SkillsEditState.SkillsState.Ready
            ) {
                stateFlow.value = currentState.copy(
                    relatedSkillsState = SkillsEditState.RelatedSkillsState.Hidden
                )
            }
        }
    }

    /**
     * Resolves an exit request. An enabled save button means there are unsaved edits, so the
     * screen is asked to confirm with ShowUnsavedChanges. Any other state, including
     * Initialization, closes the screen directly.
     */
    private fun emitSaveButtonEvent() {
        val currentState = stateFlow.value
        val saveButtonEnabled =
            if (currentState is SkillsEditState.Ready && currentState.saveButtonState is SkillsEditState.SaveButtonState.Enabled) {
                SkillsEditEvent.ShowUnsavedChanges
            } else {
                SkillsEditEvent.CloseScreen
            }
        eventChannel.setConsumableValue(saveButtonEnabled)
    }

    /**
     * Both public entry points share the same decision, and neither changes the state.
     */
    fun refreshSaveButton() = emitSaveButtonEvent()

    fun refreshSaveButtonOnResume() = emitSaveButtonEvent()

    private fun observeUserProfile() {
        viewModelScope.launch {
            skillsUseCase.loadSkills().collect {
                applyUserProfile(it)
                handleProfileChanged(it)
            }
        }
    }

    /**
     * Handles the answer from the unsaved-changes prompt: Cancel keeps the screen and its edits,
     * while Discard closes the screen without saving.
     */
    fun onDiscardResultReceived(result: DiscardResult) = when (result) {
        DiscardResult.Cancel -> {}
        DiscardResult.Discard -> eventChannel.setConsumableValue(SkillsEditEvent.CloseScreen)
    }

    /**
     * Emits NavigateBack unconditionally, without checking the save button state.
     */
    fun emitBackEvent() = eventChannel.setConsumableValue(SkillsEditEvent.NavigateBack)

    fun hideSkillsLimit() {
        skillsLimitFlow.value = SkillsLimitState.Hidden
    }

    /**
     * Adds skills chosen by name on the suggestions screen, building each Skill with
     * SkillFactory.fromName. The save button is decided by comparing sets of names, so choosing
     * only names that are already saved (saved {A} plus suggestion A) leaves saving disabled. The
     * merged skills are sorted by name, and toSet keeps that order.
     */
    fun onSuggestedSkillsSelected(skills: List<String>) {
        val suggestedSkills = skills.map(SkillFactory::fromName).toSet()
        val currentState = stateFlow.value
        if (currentState is SkillsEditState.Ready) {
            when (val currentSkillsState = currentState.skillsState) {
                is SkillsEditState.SkillsState.Ready -> {
                    val updatedSkills =
                        (currentSkillsState.skills + suggestedSkills).sortedBy { it.name }
                    val initialSkillsName = savedSkills.map { it.name }.toSet()
                    val updatedSkillsName = updatedSkills.map { it.name }.toSet()
                    val saveButtonState =
                        if (initialSkillsName != updatedSkillsName) {
                            SkillsEditState.SaveButtonState.Enabled
                        } else {
                            SkillsEditState.SaveButtonState.Disabled
                        }
                    stateFlow.value = currentState.copy(
                        skillsState = SkillsEditState.SkillsState.Ready(updatedSkills.toSet()),
                        saveButtonState = saveButtonState
                    )
                }
                // Reached only when suggestions arrive before skills are loaded. The error is
                // logged, and the suggestions become the whole set with saving enabled.
                SkillsEditState.SkillsState.Initialization -> {
                    Timber.e(
                        IllegalStateException(
                            "Unexpected state during updating skills from skills suggestions screen. " +
                                "Expected state – State.SkillsState.Ready, " +
                                "but actual state is State.SkillsState.Initialization"
                        )
                    )
                    stateFlow.value = currentState.copy(
                        skillsState = SkillsEditState.SkillsState.Ready(suggestedSkills),
                        saveButtonState = SkillsEditState.SaveButtonState.Enabled
                    )
                }
            }
        }
    }

    /**
     * Removes one skill by equality; removing a skill that is absent leaves the set unchanged.
     * With saved {A, B} and skills {A, B, C}, removing C gives {A, B}, which equals the baseline
     * and disables saving.
     */
    fun onSkillRemoved(skill: Skill) {
        val currentState = stateFlow.value
        if (currentState is SkillsEditState.Ready) {
            when (val currentSkillsState = currentState.skillsState) {
                is SkillsEditState.SkillsState.Ready -> {
                    val updatedSkills = currentSkillsState.skills.filter { it != skill }.toSet()
                    val saveButtonState = if (savedSkills != updatedSkills) {
                        SkillsEditState.SaveButtonState.Enabled
                    } else {
                        SkillsEditState.SaveButtonState.Disabled
                    }
                    val updatedState = currentSkillsState.copy(skills = updatedSkills)
                    stateFlow.value = currentState.copy(
                        skillsState = updatedState,
                        saveButtonState = saveButtonState
                    )
                }
                else -> {
                    // No-op
                }
            }
        }
    }

    /**
     * Checks only the size of the edited set before saving; a set over the limit shows the limit
     * state and nothing is saved. Runs in a coroutine because saveSkills suspends. Any state other
     * than Ready with loaded skills is logged and ignored.
     */
    fun onSaveClicked() {
        viewModelScope.launch {
            when (val state = stateFlow.value) {
                is SkillsEditState.Ready -> when (val skillsState = state.skillsState) {
                    is SkillsEditState.SkillsState.Ready -> {
                        val skillsSet = skillsState.skills
                        when (
                            val validationResult =
                                skillsValidationUseCase.validateSkillsCount(skillsSet.size)
                        ) {
                            SkillsCountValidationResult.WithinLimit -> {
                                saveSkills(skillsSet)
                            }
                            is SkillsCountValidationResult.TooManySkills -> {
                                skillsLimitFlow.value = SkillsLimitState.Visible(
                                    skillsAboveLimit = validationResult.skillsAboveLimit
                                )
                            }
                        }
                    }
                    else -> Timber.e(
                        IllegalStateException("Unexpected state during skills saving. Actual state: $state")
                    )
                }
                else -> Timber.e(
                    IllegalStateException("Unexpected state during skills saving. Actual state: $state")
                )
            }
        }
    }

    /**
     * Each profile emission replaces the whole Ready state, so local edits, related skills and the
     * save button return to their defaults (Hidden, Disabled). On success, the sorted set becomes
     * the new savedSkills baseline. On SkillsEmpty, no skills are shown, savedSkills keeps its
     * previous value, and ShowSkillsSaved is emitted.
     */
    private fun applyUserProfile(skills: SkillsUpdateResult) {
        when (skills) {
            is SkillsUpdateResult.SkillsUpdateSuccess -> {
                val skillsSet = skills.listSkills.sortedBy { it.name }.toSet()
                savedSkills = skillsSet
                stateFlow.value = SkillsEditState.Ready(
                    skillsState = SkillsEditState.SkillsState.Ready(skillsSet)
                )
            }
            SkillsUpdateResult.SkillsEmpty -> {
                stateFlow.value = SkillsEditState.Ready(
                    skillsState = SkillsEditState.SkillsState.Ready(emptySet())
                )
                eventChannel.setConsumableValue(SkillsEditEvent.ShowSkillsSaved)
            }
        }
    }

    /**
     * Sends only the names, and mapNotNull drops any skill whose name is null. Each outcome resets
     * loadingState to Idle before emitting its event. Complete records the save analytics event
     * and closes the screen, SectionPending.Loading is reported as a save error, and
     * SectionPending.Empty emits ShowSkillsSaved.
     */
    private suspend fun saveSkills(skillsSet: Set<Skill>) {
        loadingStateFlow.value = SuggestionsLoadState.Loading
        val skillsNames = skillsSet.mapNotNull { it.name }

        when (skillsUseCase.saveSkills(skillsNames)) {
            ProfileSectionState.Complete -> {
                analyticsEventsTracker.trackEvent(
                    ga4EventProvider.skillsEvent(AnalyticsParamValue.Save)
                )
                loadingStateFlow.value = SuggestionsLoadState.Idle
                eventChannel.setConsumableValue(SkillsEditEvent.CloseScreen)
            }
            ProfileSectionState.SectionPending.Loading -> {
                loadingStateFlow.value = SuggestionsLoadState.Idle
                eventChannel.setConsumableValue(SkillsEditEvent.ShowSkillsSaveError)
            }
            ProfileSectionState.SectionPending.Empty -> {
                loadingStateFlow.value = SuggestionsLoadState.Idle
                eventChannel.setConsumableValue(SkillsEditEvent.ShowSkillsSaved)
            }
        }
    }

    sealed class SuggestionsLoadState {
        object Idle : SuggestionsLoadState()
        object Loading : SuggestionsLoadState()
    }

    /**
     * Initialization exists at two levels: the outer one holds until the first profile arrives,
     * and the inner SkillsState.Initialization appears only inside a Ready state. Ready defaults
     * to hidden related skills and a disabled save button, which is the state each profile
     * emission produces.
     */
    sealed class SkillsEditState {
        object Initialization : SkillsEditState()

        data class Ready(
            val skillsState: SkillsState,
            val relatedSkillsState: RelatedSkillsState = RelatedSkillsState.Hidden,
            val saveButtonState: SaveButtonState = SaveButtonState.Disabled
        ) : SkillsEditState()

        sealed class SkillsState {
            object Initialization : SkillsState()

            data class Ready(val skills: Set<Skill>) : SkillsState()
        }

        sealed class SaveButtonState {
            object Disabled : SaveButtonState()

            object Enabled : SaveButtonState()
        }

        sealed class RelatedSkillsState {
            object Hidden : RelatedSkillsState()
            object Loading : RelatedSkillsState()
            data class Ready(val skills: Set<Skill>) : RelatedSkillsState()
        }
    }
}
