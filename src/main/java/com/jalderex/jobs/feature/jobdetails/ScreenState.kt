/*
 * Describes what the job details screen shows: loading, failed, or data ready. The ready state
 * holds the job, its skills, and separate states for the loading modal, the apply flow, withdrawal
 * and the training course note.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.jobdetails.apply.ApplicationState
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.Skill

sealed class ScreenState {
    data class DataReady(
        val job: Job,
        val skills: List<Skill>,
        val loadingModalState: JobDetailsStatus,
        val applyForJobUiState: ApplicationState,
        val withdrawProcessState: WithdrawProcessState,
        val trainingCourseNoteState: TrainingCourseNoteState
    ) : ScreenState()
    object Loading : ScreenState()
    object Failed : ScreenState()
}
