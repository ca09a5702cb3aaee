/*
 * WorkManager job that calls SyncController.syncNow and reports success once that call returns.
 */
package com.jalderex.jobs.components.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BackgroundSyncWorker(context: Context, params: WorkerParameters)
    : CoroutineWorker(context, params), KoinComponent {

    val syncController by inject<SyncController>()

    override suspend fun doWork(): Result = try {
        syncController.syncNow()
        Result.success()
    } catch (c: CancellationException) {
        // Cancellation is rethrown rather than reported as failure, because the catch-all below
        // would otherwise swallow it.
        throw c
    } catch (t: Throwable) {
        Result.failure()
    }
}
