/*
 * Maps each deferred UiState to setLoadingVisibility: Idle passes false, Loading passes true,
 * which shows the errorMessage block and hides the cards group.
 */
package com.jalderex.jobs.feature.profile.profilegroup

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val fragment: ProfileGroupFragment
) : FlowCollector<ProfileGroupViewModel.UiState> {

    override suspend fun emit(value: ProfileGroupViewModel.UiState) {
        when (value) {
            is ProfileGroupViewModel.UiState.Idle -> fragment.setLoadingVisibility(false)
            ProfileGroupViewModel.UiState.Loading -> fragment.setLoadingVisibility(true)
        }
    }
}
