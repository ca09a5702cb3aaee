/*
 * Works out the apply state from the job, from whether registration was used and from whether
 * connectivity is Available, then writes it into the shown state.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.utils.connectivity.ConnectivityState

internal suspend fun JobDetailsViewModel.updateApplyStateCoroutine(
    state: ScreenState.DataReady,
    isRegistrationUsed: Boolean
) {
    jobDetailsFlow.value = state.copy(
        applyForJobUiState = applyForJobUIUseCase.resolveApplicationState(
            job = state.job,
            applicationStarted = isRegistrationUsed,
            isOnline = connectivity.currentState() == ConnectivityState.Available
        )
    )
}
