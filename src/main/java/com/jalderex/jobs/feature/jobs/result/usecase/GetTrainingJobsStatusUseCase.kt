/*
 * Reads the stored training-jobs flag from device storage and wraps it in a status result, with
 * any failure turned into Error through runLoggedOrDefault.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault

class GetTrainingJobsStatusUseCase(
    private val deviceStorage: DeviceStorage
) : RefreshJobsUseCase {

    override suspend fun getTrainingJobsStatus(): TrainingJobsStatusResult {
        return runLoggedOrDefault(
            key = "An error occurred during obtaining training jobs status!",
            defaultValue = TrainingJobsStatusResult.Error,
        ) {
            // A missing value counts as false, so training jobs are excluded only when true was
            // stored.
            TrainingJobsStatusResult.Success(
                excludeTrainingJobs = deviceStorage
                    .getBoolean("KEY_TRAINING_JOBS_STATUS") ?: false
            )
        }
    }
}
