/*
 * Loads hidden jobs from the network API one page at a time, stamps each job as HIDDEN and writes
 * the page to the local job store. Stored-job reads go straight to that store. A network error on
 * the first page falls back to the stored hidden jobs, marked OFFLINE. A network error on any
 * later page, or an empty store, gives a CONNECTION error. HTTP and other failures, and any thrown
 * error except cancellation, become a default LoadResult.Error.
 */
package com.jalderex.jobs.feature.saved.hiddenTab

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobsPageOutcome
import com.jalderex.jobs.feature.jobs.paging.ConnectionType
import com.jalderex.jobs.feature.jobs.paging.ErrorType
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.utils.pagination.Pagination
import timber.log.Timber
import java.util.concurrent.CancellationException

class HiddenJobsUseCaseImpl(
    private val jobsStateApi: HiddenJobsApi,
    private val jobsDao: AbstractJobsRepository
) : HiddenTabRepository {

    override suspend fun loadStoredJobs(limit: Int): List<Job> {
        // An Empty outcome maps to an empty list, and Found returns its jobs unchanged.
        return when (val result = jobsDao.getJobsByStateResult(JobStatus.HIDDEN)) {
            is JobsPageOutcome.Found -> result.jobs
            is JobsPageOutcome.Empty -> emptyList()
        }
    }

    override suspend fun loadPage(cursor: Int?): LoadResult {
        return try {
            // Every request asks for a page size of 25.
            fetchHiddenJobsFromApi(cursor, 25)
        } catch (e: CancellationException) {
            // Rethrown before the general catch, so coroutine cancellation propagates and is not
            // turned into an Error result.
            throw e
        } catch (e: Throwable) {
            // Any other throwable is logged and reported as an Error with default arguments.
            Timber.e(e, "error on getHiddenJobsList")
            LoadResult.Error()
        }
    }


    private suspend fun fetchHiddenJobsFromApi(cursor: Int?, pageSize: Int): LoadResult {
        return when (val result = jobsStateApi.getHiddenJobs(cursor, pageSize)) {
            is NetworkResponse.Success -> {
                val updatedJobList =
                    result.body.result.map { job -> job.copy(jobState = JobStatus.HIDDEN) }
                // Both store writes run on every successful page, not only the first: states are
                // updated first, then the new list is saved.
                jobsDao.updateJobStates(JobStatus.HIDDEN)
                jobsDao.saveJobsList(updatedJobList)
                // An online page carries the server's total count and next cursor as received.
                LoadResult.Page(
                    totalJobsCount = result.body.totalCount,
                    jobs = updatedJobList,
                    connectionType = ConnectionType.ONLINE,
                    nextCursor = result.body.nextCursor
                )
            }

            is NetworkResponse.Failure.NetworkError -> {
                // Without a connection the first page falls back to the locally stored hidden jobs
                if (cursor == Pagination.initialCursor()) {
                    getOfflineHiddenJobsList()
                } else {
                    // On later pages, a network error yields a connection error rather than local
                    // data.
                    LoadResult.Error(errorType = ErrorType.CONNECTION)
                }
            }

            is NetworkResponse.Failure.HttpError -> LoadResult.Error()
            is NetworkResponse.Failure.OtherError -> LoadResult.Error()
        }
    }

    /**
     * The offline page takes its total from the store and its next cursor from
     * Pagination.endCursor().
     */
    private suspend fun getOfflineHiddenJobsList(): LoadResult {
        return when (val result = jobsDao.getJobsByStateResult(JobStatus.HIDDEN)) {
            is JobsPageOutcome.Found -> {
                LoadResult.Page(
                    totalJobsCount = result.totalCount,
                    jobs = result.jobs,
                    connectionType = ConnectionType.OFFLINE,
                    nextCursor = Pagination.endCursor()
                )
            }

            is JobsPageOutcome.Empty -> LoadResult.Error(errorType = ErrorType.CONNECTION)
        }
    }
}
