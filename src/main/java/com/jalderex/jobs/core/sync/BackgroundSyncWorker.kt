/*
 * Runs SyncService.sync() as a WorkManager coroutine job, with the service injected lazily by
 * Koin. Any error becomes a failed result, while cancellation is rethrown.
 */
package com.jalderex.jobs.core.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.CancellationException

class BackgroundSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params),
    KoinComponent {
    private val syncService: SyncService by inject()

    override suspend fun doWork(): Result {
        return try {
            syncService.sync()
            Result.success()
        } catch (exception: CancellationException) {
            throw exception
        } catch (throwable: Throwable) {
            Result.failure()
        }
    }
}
