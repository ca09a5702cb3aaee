/*
 * Loads saved jobs page by page for a pager. Each request goes to the saved-jobs API. A successful
 * page is marked SAVED, written to the local store and returned as an online page, and the first
 * page also refreshes the saved count. When the network fails on the first page, the stored saved
 * jobs are served as one offline page, while later pages report a connection error. Any other
 * failure or exception becomes a generic error result.
 */
package com.jalderex.jobs.feature.saved.savedTab

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobsPageOutcome
import com.jalderex.jobs.feature.jobs.paging.ConnectionType
import com.jalderex.jobs.feature.jobs.paging.ErrorType
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.feature.saved.SavedJobsApi
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import com.jalderex.jobs.utils.pagination.firstPageKey
import com.jalderex.jobs.utils.pagination.lastPageKey
import java.util.concurrent.CancellationException
import timber.log.Timber

class SavedJobsListRepositoryImpl(
    val savedJobsApi: SavedJobsApi,
    val jobsDao: AbstractJobsRepository,
    val savedJobsCountRepository: SavedCountRepository
) : SavedJobsRepository {

    /**
     * Pages are requested 25 at a time. Any exception except cancellation is logged and becomes
     * LoadResult.Error, so the caller gets a result instead of a throw.
     */
    override suspend fun loadPage(pageKey: Int?): LoadResult = try {
        fetchSavedJobsPage(pageKey, pageSize = 25)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.e(e, "error on getSavedJobsList")
        LoadResult.Error()
    }

    override suspend fun loadStoredJobs(limit: Int): List<Job> {
        return when (val result = jobsDao.getJobsByStateResult(JobStatus.SAVED)) {
            is JobsPageOutcome.Found -> result.jobs
            is JobsPageOutcome.Empty -> emptyList()
        }
    }

    private suspend fun fetchSavedJobsPage(
        pageKey: Int?,
        pageSize: Int
    ): LoadResult {
        return when (val result = savedJobsApi.getSavedJobs(pageKey, pageSize)) {
            is NetworkResponse.Success -> {
                // Every job from this endpoint is copied with jobState forced to SAVED before it
                // is stored and returned.
                val allJobs = result.body.result.map { it.copy(jobState = JobStatus.SAVED) }

                // Only the first page pushes its totalCount to the count repository, so later
                // pages do not rewrite the count.
                if (pageKey == firstPageKey()) {
                    savedJobsCountRepository.updateCount(result.body.totalCount)
                }

                jobsDao.updateJobStates(JobStatus.SAVED)
                jobsDao.saveJobsList(allJobs)

                LoadResult.Page(
                    totalJobsCount = result.body.totalCount,
                    jobs = allJobs,
                    nextCursor = result.body.nextCursor,
                    connectionType = ConnectionType.ONLINE
                )
            }

            is NetworkResponse.Failure.NetworkError -> {
                // Without a connection the first page falls back to the locally stored saved jobs
                if (pageKey == firstPageKey()) {
                    getOfflineSavedJobs()
                } else {
                    LoadResult.Error(ErrorType.CONNECTION)
                }
            }

            else -> LoadResult.Error()
        }
    }

    private suspend fun getOfflineSavedJobs(): LoadResult {
        // If the local store has no saved jobs, there is nothing to show offline, so the result is
        // the same connection error a later page gets.
        return when (val result = jobsDao.getJobsByStateResult(JobStatus.SAVED)) {
            is JobsPageOutcome.Found -> {
                // lastPageKey (null) marks this page as the last one.
                LoadResult.Page(
                    totalJobsCount = result.totalCount,
                    jobs = result.jobs,
                    nextCursor = lastPageKey(),
                    connectionType = ConnectionType.OFFLINE
                )
            }

            is JobsPageOutcome.Empty -> LoadResult.Error(ErrorType.CONNECTION)
        }
    }
}
