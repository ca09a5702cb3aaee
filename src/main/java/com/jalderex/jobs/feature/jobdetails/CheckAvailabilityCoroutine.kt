/*
 * Saves the training-jobs status as true. On failure it posts a one-off error effect. On success
 * it collapses the training-course note in the current screen state.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.jobs.result.usecase.SaveTrainingJobsStatusResult
import com.jalderex.jobs.utils.extensions.postConsumable

internal suspend fun JobDetailsViewModel.hideTrainingCoursesCoroutine() {
    saveTrainingJobsStatus.saveTrainingJobsStatus(true).let {
        when (it) {
            SaveTrainingJobsStatusResult.Failure -> {
                // A failure leaves the screen state unchanged and only posts the error effect for
                // the UI to consume once.
                navigationEvents.postConsumable(JobDetailsEffect.SomethingWentWrong)
            }

            // The note is collapsed only if data is already shown. Otherwise nothing changes.
            SaveTrainingJobsStatusResult.Success -> {
                (jobDetailsFlow.value as? ScreenState.DataReady)?.let { dataReady ->
                    jobDetailsFlow.value = dataReady.copy(
                        trainingCourseNoteState = TrainingCourseNoteState.NoteState.Collapsed
                    )
                }
            }
        }
    }
}
