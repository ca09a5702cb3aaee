/*
 * Collects screen states and calls the matching fragment display method for each: showLoading,
 * showFailed, or showDataReady with the state itself.
 */
package com.jalderex.jobs.feature.jobdetails

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for screen state events
 */
internal class ScreenEventCollector(private val fragment: JobDetailsFragment) : FlowCollector<ScreenState> {
    override suspend fun emit(value: ScreenState) {
        handleScreenEvent(value)
    }
    
    private fun handleScreenEvent(state: ScreenState) {
        when (state) {
            // Loading and Failed are matched as single objects, and DataReady by type.
            ScreenState.Loading -> fragment.showLoading()
            ScreenState.Failed -> fragment.showFailed()
            is ScreenState.DataReady -> fragment.showDataReady(state)
        }
    }
}
