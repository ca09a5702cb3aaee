/*
 * Finds out whether the application for the shown job can go ahead. It marks the screen as
 * application-started when it can, or when only screening questions are unanswered.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.application.ApplicationProcessState
import com.jalderex.jobs.feature.jobdetails.apply.ApplicationState
import com.jalderex.jobs.utils.extensions.postConsumable

internal suspend fun JobDetailsViewModel.submitApplicationCoroutine(
    state: ScreenState.DataReady,
    isRegistrationUsed: Boolean
) {
    val result = applyForJobUseCase.resolveApplicationState(
        state.job,
        screeningQuestions
    )

    when (result) {
        is ApplicationProcessState.ApplicationProcessStarted,
        is ApplicationProcessState.ApplicationProcessBlocked.QuestionsNotAnswered -> {
            jobDetailsFlow.value = state.copy(applyForJobUiState = ApplicationState.ApplicationProcessStarted)
        }

        else -> Unit // No state change
    }
    // The effect is posted for every result, including results that leave the screen state
    // unchanged.
    navigationEvents.postConsumable(JobDetailsEffect.StartedApplicationJourney(result, isRegistrationUsed))
}
