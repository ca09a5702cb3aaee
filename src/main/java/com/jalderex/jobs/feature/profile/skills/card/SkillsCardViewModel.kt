/*
 * Merges the profile-state stream with the stored-skills stream into one card state, and turns
 * taps into one-shot connectivity events. Reading skills the first time starts the collection in
 * viewModelScope, so until then the state stays Incomplete. Both tap handlers go through
 * checkConnectivity, which emits an event on state and also returns the action.
 */
package com.jalderex.jobs.feature.profile.skills.card

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.profile.Skill
import com.jalderex.jobs.feature.profile.skills.SkillsRepository
import com.jalderex.jobs.feature.profile.userprofile.ProfileFetchResult
import com.jalderex.jobs.feature.profile.userprofile.SkillsUpdateResult
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The skills card of the profile group: shows the stored skills, and on a tap opens the skills
 * editor when online or reports the lost connection to the profile group.
 */
class SkillsCardViewModel(
    private val skillsRepository: SkillsRepository,
    private val invalidateUserProfileStatus: UserProfileStateHolder,
    private val connectivity: ConnectivityChecker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Incomplete is the starting value and also shows whenever the profile state is not
     * GuestProfile. Ready carries the loaded list, Empty covers any other skills result, and
     * Failed follows an exception.
     */
    sealed class SkillsCardState {
        object Failed : SkillsCardState()
        object Incomplete : SkillsCardState()
        object Empty : SkillsCardState()
        data class Ready(val skills: List<Skill>) : SkillsCardState()
    }

    sealed class ConnectivityAction {
        object Connected : ConnectivityAction()
        object Disconnected : ConnectivityAction()
    }

    /**
     * A StateFlow skips a value equal to the current one, so an unchanged Ready list does not
     * re-emit.
     */
    private val skillsState = MutableStateFlow<SkillsCardState>(SkillsCardState.Incomplete)

    /**
     * The first read starts loading the skills; later reads share the same state.
     */
    val skills: Flow<SkillsCardState> by lazy {
        loadSkills()
        skillsState.asStateFlow()
    }

    /**
     * With no replay, an event emitted while nothing collects is lost. The single buffer slot
     * holds one event for a busy collector.
     */
    private val actions = MutableSharedFlow<ConsumableEvent<ConnectivityAction>>(extraBufferCapacity = 1)
    val state: Flow<ConsumableEvent<ConnectivityAction>> = actions.asSharedFlow()

    private fun loadSkills() {
        viewModelScope.launch {
            // combine emits only after both sources have produced a value, then again on each
            // later value from either one.
            combine(
                invalidateUserProfileStatus.observeState(),
                skillsRepository.loadSkills()
            ) { profileResult, skillsResult ->
                when {
                    // Until the profile has loaded the card shows its loading state.
                    profileResult != ProfileFetchResult.GuestProfile -> SkillsCardState.Incomplete
                    skillsResult is SkillsUpdateResult.SkillsUpdateSuccess -> SkillsCardState.Ready(skillsResult.listSkills)
                    else -> SkillsCardState.Empty
                }
            }.catch {
                // After an exception the upstream is finished, so Failed stays the final state.
                // The lazy block never runs again to reload.
                emit(SkillsCardState.Failed)
            }.collect {
                skillsState.value = it
            }
        }
    }

    /** The empty card was tapped: add skills. */
    fun onAddClicked() {
        // The connectivity event is emitted in both cases, but analytics is sent only when
        // connected.
        if (checkConnectivity() == ConnectivityAction.Connected) {
            analyticsEventsTracker.trackEvent(ga4EventProvider.workExperienceEvent(AnalyticsParamValue.Add))
        }
    }

    /** The edit icon was tapped: edit the skills. */
    fun onEditClicked() {
        // The returned action is ignored and no analytics is sent, so only the emitted event
        // reaches observers.
        checkConnectivity()
    }

    private fun checkConnectivity(): ConnectivityAction {
        val action = when (connectivity.currentState()) {
            ConnectivityState.Available -> ConnectivityAction.Connected
            ConnectivityState.Lost -> ConnectivityAction.Disconnected
        }
        // The Boolean from tryEmit is ignored, so a dropped event is not retried.
        actions.tryEmit(ConsumableEvent(action))
        return action
    }
}
