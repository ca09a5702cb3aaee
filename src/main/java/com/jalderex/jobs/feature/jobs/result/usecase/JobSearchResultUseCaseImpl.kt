/*
 * Loads one page of job search results from the search API and keeps the local store of jobs for
 * each search in step with it. loadJobsPage turns the paging request into an API request and hands
 * it to loadJobs. On success, loadJobs records the server-side search id, clears stored jobs on
 * the first page, stores only jobs that are neither excluded nor already linked, and returns them
 * as an online page. On a network failure, the first page falls back to stored jobs through
 * loadOfflineJobs. updateSearchResults later recomputes the total and the next cursor from what
 * the store holds for the search.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag2
import com.jalderex.jobs.feature.jobs.data.JobSearchApi
import com.jalderex.jobs.feature.jobs.data.JobsOutcome
import com.jalderex.jobs.feature.jobs.data.SearchedJobType
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.jalderex.jobs.feature.jobs.data.json.JobSearchResult
import com.jalderex.jobs.feature.jobs.data.jobspage.JobsPageRequest
import com.jalderex.jobs.feature.jobs.data.jobspage.toJobSearchRequest
import com.jalderex.jobs.feature.jobs.paging.ConnectionType
import com.jalderex.jobs.feature.jobs.paging.ErrorType
import com.jalderex.jobs.feature.jobs.paging.JobAlertsState
import com.jalderex.jobs.feature.jobs.paging.JobPageRequest
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.utils.pagination.endCursor
import com.jalderex.jobs.utils.pagination.startCursor
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.math.max

class JobSearchResultUseCaseImpl(
    private val jobsSearchResultStorage: JobResultsRepository,
    private val searchStorage: com.jalderex.jobs.feature.jobs.result.usecase.MarkJobViewedUseCase,
    private val jobsSearchApi: JobSearchApi,
    private val appConfigRepository: FeatureFlagMapper,
) : com.jalderex.jobs.feature.jobs.result.usecase.JobsPagingUseCase {

    override suspend fun loadJobsPage(jobPage: JobPageRequest) =
        try {
            // The search experiment flag is read on every page load, so a changed flag value
            // reaches the next request.
            val request = JobsPageRequest(
                cursor = jobPage.cursor,
                jobLocation = jobPage.search.jobLocation.locationTitle,
                jobTitle = jobPage.search.jobTitle,
                loadSize = jobPage.loadSize,
                sortByOption = jobPage.search.sortBy,
                filters = jobPage.search.filters,
                newJobsFromDate = jobPage.search.newJobsFromDate,
                searchApiExperiments = appConfigRepository.getString(FeatureFlag2.SEARCH_API_EXPERIMENTS),
                queryId = jobPage.queryId,
            ).toJobSearchRequest()

            loadJobs(request, jobPage.search.id)
        } catch (exception: CancellationException) {
            throw exception
        } catch (ignored: Throwable) {
            LoadResult.Error()
        }

    override suspend fun updateSearchResults(params: UpdateSearchResultParams): UpdateJobListResult =
        with(params) {
            // When nothing is stored, the loaded exact matches are taken off both the total and
            // the cursor: cursor 40, total 100 and 20 loaded ids give total 80 and cursor 20. A
            // null cursor gives total 0 and stays null.
            when (val jobs = jobsSearchResultStorage.findJobsForSearch(searchId)) {
                JobsOutcome.NotFound ->
                    UpdateJobListResult(
                        newJobsList = emptyList<Any>(),
                        totalJobsCount =
                            nextPageCursor?.run { currentTotalCount - loadedExactlyMatchedJobsIds.size } ?: 0,
                        nextPageCursor = nextPageCursor?.run { minus(loadedExactlyMatchedJobsIds.size) },
                    )

                is JobsOutcome.Found -> {
                    val exactlyMatchedJobsCount = jobs.jobs.count { it.matchRelevance == SearchedJobType.Regular }
                    // Loaded exact matches that are no longer among the stored jobs
                    val removedExactlyMatchedJobsCount = loadedExactlyMatchedJobsIds.size - exactlyMatchedJobsCount
                    // With a cursor, the total only drops, by the number of removed matches;
                    // without a cursor, the stored Regular jobs are counted again.
                    val newTotalCount = if (nextPageCursor != null) {
                        currentTotalCount - max(removedExactlyMatchedJobsCount, 0)
                    } else {
                        jobs.jobs.count { it.matchRelevance == SearchedJobType.Regular }
                    }
                    // Example: 20 loaded ids, 18 stored Regular jobs, cursor 40 and total 100 give
                    // 2 removed, total 98 and cursor 38. If fewer ids were loaded than are stored,
                    // the removed count is negative, the cursor moves forward and the total stays
                    // the same.
                    val newPageCursor = nextPageCursor?.let { it - removedExactlyMatchedJobsCount }
                    UpdateJobListResult(
                        newJobsList = jobs.jobs,
                        totalJobsCount = newTotalCount,
                        nextPageCursor = if (newPageCursor != null && newPageCursor < 0) {
                            Timber.e(
                                IllegalStateException(
                                    "JobSearchResultUseCaseImpl.updateSearchResults(), newPageCursor should not be negative!"
                                )
                            )
                            null
                        } else {
                            newPageCursor
                        },
                    )
                }
            }
        }

    private suspend fun loadJobs(request: JobSearchRequest, searchId: Long) =
        when (val jobs = jobsSearchApi.searchJobs(request)) {
            is NetworkResponse.Success -> {
                val jobsSearchResult = jobs.body
                with(jobsSearchResult) {
                    // The criteria id may be null; it is stored as given and also decides the job
                    // alerts state of the returned page.
                    searchStorage.updateServerSideId(
                        searchId = searchId,
                        serverSideId = jobsSearchCriteriaId,
                    )
                    // Stored jobs are wiped only for the first page, and before the linked-jobs
                    // lookup, so a fresh search starts empty and no old link hides a returned job.
                    if (request.cursor == startCursor()) {
                        jobsSearchResultStorage.deleteJobsForSearch(
                            searchId = searchId
                        )
                    }

                    //Step 1: find the jobs that are neither ordinary nor saved
                    val excludedJobIds = jobsSearchResultStorage.findNotOrdinaryOrSavedJobs(result.map { it.job.jobId }).toSet()

                    //Step 2: find the jobs already linked to the search
                    val allJobsToSave = result.filterNot { excludedJobIds.contains(it.job.jobId) }
                    // Jobs whose ids came back from findNotOrdinaryOrSavedJobs are neither looked
                    // up, appended nor shown on this page.
                    val allJobsIdsToSave = allJobsToSave.map { it.job.jobId }
                    // Only jobs not yet linked to this search are appended, so a job repeated
                    // across pages is stored once and left out of later pages.
                    val linkedJobIds = jobsSearchResultStorage.findJobsInSearch(
                        searchId = searchId,
                        jobIds = allJobsIdsToSave,
                    )

                    //Step 3: append the remaining jobs for the search
                    val jobsToAppend = allJobsToSave.filterNot { linkedJobIds.contains(it.job.jobId) }
                    // The request's queryId, when present, is stamped on each new job; otherwise
                    // the job keeps its own.
                    val newJobsToDisplay = jobsToAppend.map { searchedJob ->
                        searchedJob.copy(
                            job = searchedJob.job.copy(
                                queryId = request.queryId ?: searchedJob.job.queryId
                            )
                        )
                    }
                    jobsSearchResultStorage.appendJobsForSearch(
                        jobs = newJobsToDisplay,
                        searchId = searchId,
                    )
                    // The page carries the server's total and cursor, but only the newly appended
                    // jobs, not the ones filtered out above.
                    LoadResult.Page(
                        totalJobsCount = totalCount,
                        jobs = newJobsToDisplay,
                        nextCursor = nextCursor,
                        connectionType = ConnectionType.ONLINE,
                        jobAlerts = toJobAlertsState(),
                    )
                }
            }

            is NetworkResponse.Failure.NetworkError ->
                if (request.cursor == startCursor()) loadOfflineJobs(searchId)
                else LoadResult.Error(ErrorType.CONNECTION)

            is NetworkResponse.Failure.OtherError -> LoadResult.Error()
            is NetworkResponse.Failure.HttpError -> LoadResult.Error()
        }

    /**
     * Serves whatever is stored for the search as one offline page, whose total is its size and
     * whose next cursor is endCursor(); if nothing is stored, it reports a connection error.
     */
    private suspend fun loadOfflineJobs(searchId: Long) = when (val jobs = jobsSearchResultStorage.findJobsForSearch(searchId)) {
        is JobsOutcome.Found -> LoadResult.Page(
            totalJobsCount = jobs.jobs.size,
            jobs = jobs.jobs,
            nextCursor = endCursor(),
            connectionType = ConnectionType.OFFLINE,
        )

        is JobsOutcome.NotFound -> LoadResult.Error(ErrorType.CONNECTION)
    }

    /**
     * A non-null criteria id means alerts are configured for the search under that id.
     */
    private fun JobSearchResult.toJobAlertsState() =
        jobsSearchCriteriaId?.let { JobAlertsState.Configured(it) } ?: JobAlertsState.NotConfigured
}
