/*
 * Runs one skill update for the job in a `DataReady` snapshot and routes the outcome. On success
 * the snapshot goes to `onSuccess`, and on failure the view model's flow is set to a copy with an
 * idle modal before `onFailure` runs.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.jobdetails.usecase.SkillUpdateResult
import com.jalderex.jobs.feature.jobs.data.Skill

class SkillActionLambda(
    private val skillUpdateUseCase: suspend (Long, Skill) -> SkillUpdateResult,
    private val dataReady:ScreenState.DataReady,
    private val skill:Skill,
    private val onSuccess:(ScreenState.DataReady) -> Unit,
    private val viewModel: JobDetailsViewModel,
    private val onFailure: () -> Unit,

    ) {
    suspend operator fun invoke(){
       val result = skillUpdateUseCase(
           dataReady.job.jobId,
           skill
       )

        // `SkillUpdated` is matched by equality as a single value, while failures are matched by
        // type and may carry data.
        when(result){
            SkillUpdateResult.SkillUpdated -> {
                // The snapshot captured at construction is passed unchanged, so any state change
                // is left to `onSuccess`.
                onSuccess(dataReady)
            }
            is SkillUpdateResult.SkillUpdateFailure -> {
                // Clear the loading modal before reporting the failure
                viewModel.jobDetailsFlow.value = dataReady.copy(
                    loadingModalState = JobDetailsStatus.Idle
                )

                onFailure()
            }
        }
    }

}
