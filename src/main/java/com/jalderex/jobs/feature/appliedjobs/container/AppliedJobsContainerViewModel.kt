/*
 * Holds the selected tab of the applied jobs container screen and sends one-off UI events to it
 * through a channel. start() launches the summary load until the screen is first left. Calling
 * getActions() for the first time queues an OpenTab(All) event. selectTab updates the state and
 * then sends OpenTab, and navigating up or back sends Reload.
 */
package com.jalderex.jobs.feature.appliedjobs.container

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.feature.manage.domain.LoadManageSummary
import com.jalderex.jobs.utils.kotlin.KotlinUtils.safe
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppliedJobsContainerViewModel(
    private val updateApplicationNewStatusesUseCase: LoadManageSummary,
    private val longLivedScope: CoroutineScope,
) : BaseViewModel() {

    /**
     * Only leave sets this, so start() launches the summary load until the screen is first left by
     * navigate up or back.
     */
    private var updateStarted = false

    private val mutableState = MutableStateFlow<ViewState>(ViewState.Ready(AppliedJobsTab.All))

    val state: Flow<ViewState> = mutableState.asStateFlow()

    sealed class ViewState {
        data class Ready(val selectedTab: AppliedJobsTab) : ViewState()
    }

    sealed class UiEvent {
        data class OpenTab(val tab: AppliedJobsTab) : UiEvent()
        object Reload : UiEvent()
    }

    /**
     * This is a rendezvous channel, so each send waits in its own coroutine until the screen
     * receives the event.
     */
    private val actions = Channel<UiEvent>()

    // On first access the "All" tab is opened
    private val lazyActions: Lazy<Channel<UiEvent>> = lazy {
        viewModelScope.launch {
            actions.send(UiEvent.OpenTab(AppliedJobsTab.All))
        }

        actions
    }

    override fun start() {
        super.start()
        if (updateStarted.not()) {
            // The load runs in longLivedScope rather than viewModelScope, so clearing this view
            // model does not cancel it.
            longLivedScope.launch {
                updateApplicationNewStatusesUseCase.load()
            }
        }
    }

    fun getActions(): Channel<UiEvent> = lazyActions.value

    private fun leave() {
        // This is set before Reload is sent, so any later start() on this instance skips the load.
        updateStarted = true
        viewModelScope.launch {
            actions.send(UiEvent.Reload)
        }
    }

    fun onNavigateUpClicked() {
        leave()
    }

    fun onBackPressed() {
        leave()
    }

    fun selectTab(tab: AppliedJobsTab) {
        withReadyState { ready ->
            mutableState.value = ready.copy(selectedTab = tab)
            viewModelScope.launch {
                actions.send(UiEvent.OpenTab(tab))
            }
        }
    }

    private fun withReadyState(f: (ViewState.Ready) -> Unit) {
        when (val current = mutableState.value) {
            is ViewState.Ready -> f(current)
        }.safe()
    }
}
