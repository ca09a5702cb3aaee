/*
 * Syncs recorded job views with the server. pull turns the data source's stream of unsynced job
 * ids into a sync-required signal. push reads the current unsynced ids, sends them in one request
 * and then marks them synced.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

import com.jalderex.jobs.components.sync.SyncSource
import com.jalderex.jobs.components.sync.SyncType
import com.jalderex.jobs.feature.jobdetails.logjobview.storage.JobViewStateDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class LogJobSync(
    private val logsRepository: JobViewStateDataSource,
    private val jobLogApiLazy: () -> LogJobViewApi,
) : SyncSource {
    /**
     * The factory runs on first access only, so no API is built until a push has ids to send.
     */
    private val jobApi by lazy { jobLogApiLazy() }

    override suspend fun pull(): Flow<SyncType?> =
        logsRepository
            .observeUnsyncedJobIds()
            .distinctUntilChanged()
            .filter { it.isNotEmpty() }
            .map { SyncType.SYNC_REQUIRED }

    override suspend fun push() {
        val unsyncedJobIds = logsRepository.getUnsyncedJobIds()

        if (unsyncedJobIds.isNotEmpty()) {
            getJobLogApi().logJobView(
                LogJobViewRequest(
                    jobIds = unsyncedJobIds,
                ),
            )

            // Runs only after logJobView returns; if the request throws, the ids stay unsynced for
            // a later push.
            logsRepository.markJobsSynced(unsyncedJobIds)
        }
    }

    private fun getJobLogApi(): LogJobViewApi = jobApi
}
