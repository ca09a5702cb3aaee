/*
 * Derives a lifecycle for an application journey shown in a bottom sheet from two inputs: a parent
 * lifecycle and the sheet's state. A parent observer and a sheet callback both call applyStates.
 * applyStates stores the last parent state in currentState and the last sheet-derived state in
 * targetState, then sets the registry from that pair. Each input passes its new value together
 * with the other's stored one, so neither overwrites the other. The listeners attach at
 * construction and detach through removeObservers or on parent destroy.
 */
package com.jalderex.jobs.feature.application

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ApplicationJourneyBackPressOwner(
    private val parentOwner: LifecycleOwner,
    private val behaviour: BottomSheetBehavior<*>
) : LifecycleOwner {

    private val lifecycleRegistry: LifecycleRegistry
    private var currentState: androidx.lifecycle.Lifecycle.State = androidx.lifecycle.Lifecycle.State.CREATED
    /**
     * Seeds the journey state from the sheet at construction: STARTED if it is already expanded,
     * otherwise CREATED, since currentState is still CREATED here.
     */
    private var targetState: androidx.lifecycle.Lifecycle.State = if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) androidx.lifecycle.Lifecycle.State.STARTED else currentState

    override val lifecycle: androidx.lifecycle.Lifecycle
        get() = lifecycleRegistry

    /**
     * There is no onCreate handler, so while the parent is only created the registry stays
     * INITIALIZED unless the sheet changes state.
     */
    private val parentStateObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = applyStates(androidx.lifecycle.Lifecycle.State.STARTED, targetState)
        // A parent stop moves this owner back to CREATED so it can start again; a parent destroy
        // ends it: the registry goes to DESTROYED and both observers are detached.
        override fun onStop(owner: LifecycleOwner) = applyStates(androidx.lifecycle.Lifecycle.State.CREATED, targetState)
        override fun onDestroy(owner: LifecycleOwner) = applyStates(androidx.lifecycle.Lifecycle.State.DESTROYED, targetState)
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Collapsed, dragging and other intermediate states reuse the registry's present state
            // as the journey state, so a STARTED journey stays STARTED while the sheet moves.
            val newUserJourneyState = when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> androidx.lifecycle.Lifecycle.State.STARTED
                BottomSheetBehavior.STATE_HIDDEN -> androidx.lifecycle.Lifecycle.State.CREATED
                else -> lifecycleRegistry.currentState
            }

            applyStates(currentState, newUserJourneyState)
        }
    }

    init {
        // Must be assigned before addObserver, because adding to an already started parent replays
        // onStart at once, which runs applyStates against the registry.
        lifecycleRegistry = LifecycleRegistry(this)
        parentOwner.lifecycle.addObserver(parentStateObserver)
        behaviour.addBottomSheetCallback(bottomSheetCallback)
    }

    fun removeObservers() {
        parentOwner.lifecycle.removeObserver(parentStateObserver)
        behaviour.removeBottomSheetCallback(bottomSheetCallback)
    }

    // The journey is started only while both the parent and the bottom sheet are started.
    private fun applyStates(parentState: androidx.lifecycle.Lifecycle.State, userJourneyState: androidx.lifecycle.Lifecycle.State) {
        currentState = parentState
        targetState = userJourneyState
        // Any other pair leaves the registry unchanged, for example parent STARTED with a journey
        // state of INITIALIZED.
        lifecycleRegistry.currentState = (
            if (parentState == androidx.lifecycle.Lifecycle.State.DESTROYED) androidx.lifecycle.Lifecycle.State.DESTROYED.also { removeObservers() }
            else if (parentState == androidx.lifecycle.Lifecycle.State.CREATED || parentState == androidx.lifecycle.Lifecycle.State.STARTED && userJourneyState == androidx.lifecycle.Lifecycle.State.CREATED) androidx.lifecycle.Lifecycle.State.CREATED
            else if (parentState == androidx.lifecycle.Lifecycle.State.STARTED && userJourneyState == androidx.lifecycle.Lifecycle.State.STARTED) androidx.lifecycle.Lifecycle.State.STARTED
            else lifecycleRegistry.currentState
        )
    }
}
