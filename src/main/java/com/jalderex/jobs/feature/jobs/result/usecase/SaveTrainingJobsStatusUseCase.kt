/*
 * Stores the training-jobs on/off flag in device storage and maps the storage outcome to Success
 * or Failure; runLoggedOrDefault is given Failure as its fallback value.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.components.storage.device.StorageResult
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault

internal class SaveTrainingJobsStatusUseCase(
    private val deviceStorage: DeviceStorage,
) : AutoUpdateUseCase {

    override suspend fun saveTrainingJobsStatus(isEnabled: Boolean): SaveTrainingJobsStatusResult =
        runLoggedOrDefault(
            key = "An error occurred during saving training jobs status!",
            defaultValue = SaveTrainingJobsStatusResult.Failure
        ) {
            // Code that reads this flag must use the same key string; this when is an expression,
            // so it must cover every StorageResult value.
            when (deviceStorage.putBoolean("KEY_TRAINING_JOBS_STATUS", isEnabled)) {
                StorageResult.SUCCESS -> SaveTrainingJobsStatusResult.Success
                StorageResult.FAILURE -> SaveTrainingJobsStatusResult.Failure
            }
        }
}
