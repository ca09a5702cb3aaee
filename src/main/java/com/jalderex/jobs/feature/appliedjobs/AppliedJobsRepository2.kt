/*
 * Serves applied jobs from a remote API, using the local job store as cache and offline fallback.
 * loadJobs requests one page, saves the fetched jobs to the store with their state forced to
 * applied or withdrawn, and returns the server's page as an online result. A network failure on
 * the first page falls back to stored jobs as a single offline page, while later pages and other
 * failures become errors. loadStoredJobs reads the store alone, without the network.
 */
package com.jalderex.jobs.feature.appliedjobs

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.appliedjobs.api.AppliedJobsApi
import com.jalderex.jobs.feature.appliedjobs.api.AppliedJobsRequest
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.ApplicationStatus
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.toDtoStatus
import com.jalderex.jobs.feature.jobs.data.JobsSearchOutcome
import com.jalderex.jobs.feature.jobs.paging.ConnectionType
import com.jalderex.jobs.feature.jobs.paging.ErrorType
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.utils.pagination.Pagination
import java.util.concurrent.CancellationException
import timber.log.Timber

class AppliedJobsRepository2(
    private val appliedJobsApi: AppliedJobsApi,
    private val jobsDao: AbstractJobsRepository,
) : AppliedJobsRepository {

    /**
     * Reads only the store; an empty result and any non-cancellation failure both yield Loading
     * rather than empty content.
     */
    override suspend fun loadStoredJobs(statuses: List<ApplicationStatus>): AppliedJobsState {
        return try {
            when (val result = jobsDao.getJobsByIdsResult(statuses)) {
                is JobsSearchOutcome.Found ->
                    AppliedJobsState.ActualContent(result.jobs)

                JobsSearchOutcome.Empty ->
                    AppliedJobsState.Loading
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // turned into a state.
            throw e
        } catch (e: Throwable) {
            AppliedJobsState.Loading
        }
    }

    /**
     * Page size is fixed at 25; any exception other than cancellation is logged and becomes a
     * generic error.
     */
    override suspend fun loadJobs(
        cursor: Int?,
        statuses: List<ApplicationStatus>
    ): LoadResult {
        return try {
            fetchAppliedJobsPage(
                cursor = cursor,
                itemsPerPage = 25,
                statuses = statuses,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "error on requestAppliedJobsList")
            LoadResult.Error()
        }
    }

    private suspend fun fetchAppliedJobsPage(
        cursor: Int?,
        itemsPerPage: Int,
        statuses: List<ApplicationStatus>,
    ): LoadResult {
        val request = AppliedJobsRequest(
            cursor,
            itemsPerPage,
            statuses.map { it.toDtoStatus() },
        )
        return when (val response = appliedJobsApi.getAppliedJobs(request)) {
            is NetworkResponse.Success -> {
                // Every job from this endpoint is stored as applied, unless it was withdrawn
                val jobs = response.body.result.map {
                    it.copy(
                        jobState = if (it.jobState == JobStatus.WITHDRAWN)
                            JobStatus.WITHDRAWN
                        else
                            JobStatus.APPLIED
                    )
                }
                // The store is written before the page is returned, so an offline first page can
                // read these jobs back; the page itself carries the server's jobs as received, not
                // the copies with rewritten state.
                jobsDao.saveJobsList(jobs)
                LoadResult.Page(
                    totalJobsCount = response.body.totalCount,
                    jobs = response.body.result,
                    nextCursor = response.body.nextCursor,
                    connectionType = ConnectionType.ONLINE,
                )
            }

            is NetworkResponse.Failure.HttpError ->
                LoadResult.Error()

            is NetworkResponse.Failure.NetworkError -> {
                // Only the first page falls back to the store; a later page, e.g. a cursor of 25,
                // reports a connection error instead.
                if (cursor == Pagination.firstPageCursor())
                    loadOfflinePage(statuses)
                else
                    LoadResult.Error(ErrorType.CONNECTION)
            }

            is NetworkResponse.Failure.OtherError -> LoadResult.Error()
        }
    }

    /**
     * Returns every stored job with the given statuses as one OFFLINE page with the last-page
     * cursor; an empty store becomes a connection error.
     */
    private suspend fun loadOfflinePage(statuses: List<ApplicationStatus>): LoadResult {
        return when (val result = jobsDao.getJobsByIdsResult(statuses)) {
            is JobsSearchOutcome.Found ->
                LoadResult.Page(
                    totalJobsCount = result.totalCount,
                    jobs = result.jobs,
                    nextCursor = Pagination.lastPageCursor(),
                    connectionType = ConnectionType.OFFLINE,
                )

            is JobsSearchOutcome.Empty -> LoadResult.Error(ErrorType.CONNECTION)
        }
    }
}
