package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.jobs.result.usecase.TrainingJobsStatusResult
import com.jalderex.jobs.utils.extensions.postConsumable

internal suspend fun JobDetailsViewModel.checkAvailabilityCoroutine() {
    saveTrainingJobsStatus.setAutoUpdateEnabled(true).let {
        when (it) {
            // Failure leaves the screen state untouched and only posts an error.
            TrainingJobsStatusResult.Failure -> {
                navigationEvents.postConsumable(JobDetailsEffect.SomethingWentWrong)
            }

            // The note is marked saved only if data is already shown. Otherwise nothing changes.
            TrainingJobsStatusResult.Success -> {
                (jobDetailsFlow.value as? ScreenState.DataReady)?.let { dataReady ->
                    jobDetailsFlow.value = dataReady.copy(
                        trainingCourseNoteState = NoteState.Expanded.Saved
                    )
                }
            }
        }
    }
}
