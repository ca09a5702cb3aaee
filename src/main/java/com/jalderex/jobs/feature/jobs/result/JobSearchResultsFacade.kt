/*
 * Gathers the job search results screen's calls behind one class that delegates to injected
 * repositories and use cases, plus a few pure helpers that normalise the location, salary filters
 * and sort order before a search runs. For paging, loadJobPages fetches one page and merges it
 * into the list items already shown via jobPagesMapper, while refreshJobPages re-runs the search
 * and appends results to the current items. The class keeps no mutable state of its own, so any
 * ordering between calls comes from the collaborators it wraps.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.alerts.list.data.AlertsRepository
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.data.SearchedJob
import com.jalderex.jobs.feature.jobs.JobsFilterMapper
import com.jalderex.jobs.feature.jobs.JobsRepository
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.paging.ConnectionType
import com.jalderex.jobs.feature.jobs.paging.JobPageRequest
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject
import com.jalderex.jobs.feature.jobs.result.ui.salary.ChartState
import com.jalderex.jobs.feature.jobs.result.ui.salary.ExpandState
import com.jalderex.jobs.feature.jobs.result.ui.salary.usecase.SalaryRangeUseCase
import com.jalderex.jobs.feature.jobs.result.ui.salary.usecase.SalaryResult
import com.jalderex.jobs.feature.jobs.result.usecase.AutoUpdateUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.JobsPagingUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.RefreshJobsUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.UpdateSearchResultParams
import com.jalderex.jobs.feature.jobs.result.usecase.toExcludeTrainingJobs
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.feature.search.newjobscount.NewJobsCountSource
import com.jalderex.jobs.feature.search.newjobscount.NewJobsCountState
import com.jalderex.jobs.feature.search.newjobscount.countForId
import com.jalderex.jobs.utils.extensions.splitCommaList
import com.jalderex.jobs.utils.pagination.Pagination

class JobSearchResultsFacade(
    private val jobSearchResultUseCase: JobsPagingUseCase,
    private val jobFiltersUseCase: JobsFilterMapper,
    private val jobSearchUseCase: JobsRepository,
    private val jobPagesMapper: JobResultsRepository,
    private val userActionUseCase: JobActionRepository,
    private val jobAlertsRepository: AlertsRepository,
    private val saveTrainingJobsStatusUseCase: AutoUpdateUseCase,
    private val getTrainingJobsStatusUseCase: RefreshJobsUseCase,
    private val averageSalaryGraphDataUseCase: SalaryRangeUseCase,
    private val getNewJobsCountUseCase: NewJobsCountSource,
) {
    suspend fun continueSearch(searchId: Long) = jobSearchUseCase.continueSearch(searchId)
    fun getFiltersForLocation(locationWithType: LocationWithType): Filters =
        jobFiltersUseCase.getFiltersForLocation(locationWithType)

    /**
     * A REMOTE location is swapped for an OTHER location with an empty title; every other location
     * type is returned as the same instance.
     */
    fun normaliseLocation(locationWithType: LocationWithType): LocationWithType =
        if (locationWithType.locationType == JobLocationType.REMOTE) {
            LocationWithType(locationTitle = "", locationType = JobLocationType.OTHER)
        } else {
            locationWithType
        }

    /**
     * Works in two steps: first a reversed range is swapped, then salaryType defaults to ANNUALLY
     * when neither bound is set. For example, from 50000 and to 30000 become from 30000 and to
     * 50000 with the salary type kept. If only one bound is set, nothing is swapped and the type
     * stays as given.
     */
    fun normaliseSalaryFilters(filters: Filters): Filters {
        val from = filters.fromSalary
        val to = filters.toSalary
        val swapped = if (from != null && to != null && to < from) {
            filters.copy(fromSalary = to, toSalary = from)
        } else {
            filters
        }
        // Swapping never changes whether a bound is null, so this test gives the same answer as
        // checking the incoming filters.
        return if (swapped.fromSalary == null && swapped.toSalary == null) {
            swapped.copy(salaryType = SalaryType.ANNUALLY)
        } else {
            swapped
        }
    }

    /**
     * Only a zero-length title gives RECENT, so a title of just spaces still sorts by RELEVANT.
     */
    fun getSortOrder(jobTitle: String): SortOrder =
        if (jobTitle.isEmpty()) SortOrder.RECENT else SortOrder.RELEVANT

    /**
     * Only a Success state yields a count, looked up by jobKey; Idle and Empty both report 0.
     */
    suspend fun getNewJobsCount(jobKey: Long): Int =
        when (val newJobsCountResult = getNewJobsCountUseCase.fetchNewJobsCount()) {
            is NewJobsCountState.Success -> {
                newJobsCountResult.newJobsCount.countForId(jobKey)
            }
            NewJobsCountState.Idle,
            NewJobsCountState.Empty -> 0
        }

    suspend fun getTrainingJobsStatus() =
        getTrainingJobsStatusUseCase.getTrainingJobsStatus().toExcludeTrainingJobs()

    suspend fun hideJob(jobId: Long) {
        userActionUseCase.hideJob(jobId)
    }

    suspend fun getJobAlerts() = jobAlertsRepository.countAlerts()

    /**
     * The comma-separated jobTitle is split into separate keywords for the salary lookup. A
     * successful result opens the chart in the Collapsed state with its header and data lists.
     */
    suspend fun getAverageSalaryGraph(params: SearchDetails) =
        when (
            val result = averageSalaryGraphDataUseCase.fetchSalaryRanges(
                keywords = params.jobTitle.splitCommaList(),
                location = params.jobLocation
            )
        ) {
            is SalaryResult.Success ->
                ChartState.Ready(
                    chartContentState = ExpandState.Collapsed,
                    headerData = result.headerData,
                    chartDataList = result.chartDataList
                )
            SalaryResult.NoData -> ChartState.Idle
            SalaryResult.Hidden -> ChartState.Error
            is SalaryResult.Error -> ChartState.Loading
        }

    suspend fun loadJobPages(
        currentJobs: List<ListStateViewObject>,
        request: JobPageRequest
    ): LoadResult {
        // The page request goes straight to the paging use case; this method only post-processes
        // what comes back.
        val response = jobSearchResultUseCase.loadJobsPage(request)
        return response.load { dto ->
            val endCursor = dto.nextPage == Pagination.endCursor()
            // Only SearchedJob entries from the page are merged; any other item type in dto.jobs
            // is dropped.
            jobPagesMapper.replaceJobs(dto.jobs.filterIsInstance<SearchedJob>(), currentJobs, endCursor)
        }.also { result ->
            if (result is LoadResult.Page) {
                // Stored searches are trimmed only after a page loaded online. Offline pages and
                // non-Page results leave them as they are.
                if (result.connectionType == ConnectionType.ONLINE) {
                    jobSearchUseCase.trimSearches()
                }
            }
        }
    }

    suspend fun saveTrainingJobsStatus(status: Boolean) {
        saveTrainingJobsStatusUseCase.saveTrainingJobsStatus(status)
    }

    suspend fun searchJobs(jobSearchParameters: JobSearchParameters) =
        jobSearchUseCase.saveJobsResult(jobSearchParameters)

    suspend fun unhideJob(jobId: Long) {
        userActionUseCase.unhideJob(jobId)
    }

    suspend fun unsaveJob(jobId: Long) {
        userActionUseCase.unsaveJob(jobId)
    }

    /**
     * A null filters value is handed to the mapper unchanged, so the mapper decides what null
     * means for that location.
     */
    fun updateFiltersForLocation(
        locationWithType: LocationWithType,
        filters: Filters?
    ): Filters = jobFiltersUseCase.setFiltersForLocation(locationWithType, filters)

    /**
     * The updated results are mapped into list items by appending their SearchedJob entries to
     * currentJobs. allPagesLoaded is passed through so the mapper knows whether the list is
     * complete.
     */
    suspend fun refreshJobPages(
        searchParams: UpdateSearchResultParams,
        currentJobs: List<ListStateViewObject>,
        allPagesLoaded: Boolean
    ) = jobSearchResultUseCase.updateSearchResults(searchParams).mapListItems {
        jobPagesMapper.appendJobs(it.filterIsInstance<SearchedJob>(), currentJobs, allPagesLoaded)
    }
}
