/*
 * Keeps two in-memory CV review flags, dismissed and enabled, each a StateFlow starting at false.
 * Setters write the flags and the observe methods return them as flows, so collectors get the
 * current value and then each change. An observer added in init to the constructor's lifecycle
 * sets both back to false on every onStop.
 */
package com.jalderex.jobs.feature.cvreview.domain.usecases

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CvReviewClosedStateHolder(clearCvReviewClosedStateLifecycle: Lifecycle) : CvReviewPreferences {

    /**
     * StateFlow drops a value equal to the current one, so repeated identical setter calls never
     * reach collectors.
     */
    private val closedState = MutableStateFlow(false)
    private val closedStateFlow = closedState.asStateFlow()
    private val enabledState = MutableStateFlow(false)
    private val enabledStateFlow = enabledState

    // Resets both states whenever the observed lifecycle stops.
    private val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            closedState.value = false
            enabledState.value = false
        }
    }

    init {
        clearCvReviewClosedStateLifecycle.addObserver(lifecycleObserver)
    }

    override fun setReviewDismissed(dismissed: Boolean) {
        closedState.value = dismissed
    }

    override fun setReviewEnabled(enabled: Boolean) {
        // This writes enabledState, which observeReviewEnabled exposes.
        enabledState.value = enabled
    }

    override fun observeReviewEnabled(): Flow<Boolean> {
        return enabledStateFlow
    }

    override fun observeReviewDismissed(): Flow<Boolean> {
        return closedStateFlow
    }
}
