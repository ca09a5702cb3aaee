package com.jalderex.jobs.components.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

private const val WORK_NAME = "offline-actions-synchronization"

class OfflineSyncScheduler(private val context: Context) : SyncListener {

    override fun scheduleSync() {
        // KEEP ignores this request while same-named work is pending or running, so repeated
        // requests never queue a second run; it waits for a non-roaming network.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(BackgroundSyncWorker::class.java)
                    .addTag(WORK_NAME)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                            .build()
                    )
                    .build()
            )
    }
}
