/*
 * Keeps two boolean flags for a CV review session, closed and cleared, which callers set and
 * observe as flows. Both start false and reset to false whenever the lifecycle passed to the
 * constructor reaches onStop. Being StateFlows, collectors get the current value at once, and
 * setting an equal value emits nothing.
 */
package com.jalderex.jobs.feature.cvreview.domain.usecases

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CvReviewSessionHandlerImpl(
    clearCvReviewClosedStateLifecycle: Lifecycle,
) : CvReviewSessionHandler {
    private val closedState = MutableStateFlow(false)
    override val closedFlow: Flow<Boolean> = closedState.asStateFlow()

    private val clearedState = MutableStateFlow(false)
    override val clearedFlow: Flow<Boolean> = clearedState

    override fun setClosed(closed: Boolean) {
        closedState.value = closed
    }

    override fun setCleared(cleared: Boolean) {
        clearedState.value = cleared
    }

    private val clearClosedStateObserver: DefaultLifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                closedState.value = false
                clearedState.value = false
            }
        }

    /**
     * Registering here depends on the observer property above being initialized first, since
     * initializers run in source order.
     */
    init {
        clearCvReviewClosedStateLifecycle.addObserver(clearClosedStateObserver)
    }
}
