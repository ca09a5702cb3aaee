/*
 * Drives a child lifecycle from two sources: the parent's start and stop events and the bottom
 * sheet's state changes. Both feed updateState, which stores the latest parent state and the
 * sheet's wanted state, then writes one resolved state into the registry. A parent stop destroys
 * this owner for good and unregisters both listeners.
 */
package com.jalderex.jobs.feature.application

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Lifecycle owner that is started only while the parent is started and the bottom sheet is expanded.
 */
class BottomSheetLifecycleOwner(
    private val parentOwner: LifecycleOwner,
    private val behaviour: BottomSheetBehavior<*>
) : LifecycleOwner {

    private val registry: LifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = registry

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            updateState(State.STARTED, targetState)
        }

        override fun onStop(owner: LifecycleOwner) {
            updateState(State.DESTROYED, targetState)
        }
    }

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Collapsed, dragging and other sheet states keep the registry's current state as the
            // target, so collapsing an expanded sheet leaves this owner started.
            val targetState = when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> State.STARTED
                BottomSheetBehavior.STATE_HIDDEN -> State.CREATED
                else -> registry.currentState
            }
            updateState(currentState, targetState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Do nothing
        }
    }

    /**
     * Last parent state seen; sheet callbacks reuse it, so before the parent starts any sheet
     * change resolves to CREATED.
     */
    private var currentState: State = State.CREATED

    /**
     * Starts as STARTED if the sheet is already expanded, so a parent start right after
     * construction starts this owner at once.
     */
    private var targetState: State =
        if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) State.STARTED else currentState

    /**
     * Must stay below the state fields: adding the observer to an already-started parent delivers
     * onStart at once, which reads targetState.
     */
    init {
        parentOwner.lifecycle.addObserver(lifecycleObserver)
        behaviour.addBottomSheetCallback(sheetCallback)
    }

    private fun removeObservers() {
        parentOwner.lifecycle.removeObserver(lifecycleObserver)
        behaviour.removeBottomSheetCallback(sheetCallback)
    }

    // Combines the parent's state with the bottom sheet's state; other combinations keep the current state.
    private fun updateState(parentState: State, bottomSheetState: State) {
        currentState = parentState
        targetState = bottomSheetState
        val resolvedState: State = when {
            currentState == State.DESTROYED -> {
                removeObservers()
                State.DESTROYED
            }

            // Parent STARTED with target STARTED gives STARTED; parent STARTED with target
            // CREATED, or parent CREATED, falls to CREATED. Example: parent started and sheet
            // hidden gives CREATED, then expanding gives STARTED.
            currentState != State.CREATED && (currentState != State.STARTED || targetState != State.CREATED) -> {
                when {
                    currentState == State.STARTED && targetState == State.STARTED -> {
                        State.STARTED
                    }

                    else -> {
                        registry.currentState
                    }
                }
            }

            else -> {
                State.CREATED
            }
        }
        registry.currentState = resolvedState
    }
}
