package com.jalderex.jobs.feature.jobs.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.feature.alerts.delete.DeleteJobAlertsNavigationResult
import com.jalderex.jobs.feature.application.ApplicationScreeningQuestions
import com.jalderex.jobs.feature.application.JobApplication
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.paging.JobPageRequest
import com.jalderex.jobs.feature.jobs.paging.JobPageResult
import com.jalderex.jobs.feature.jobs.paging.PageLoadResult
import com.jalderex.jobs.feature.jobs.result.ui.JobResultsAction
import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.kotlin.Do
import com.jalderex.jobs.utils.pagination.Pagination
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

class JobsResultViewModel : ViewModel() {

    /**
     * Re-emits whenever either the page state or connectivity changes.
     */
    val listState = combine(initialPageState, connectivityState) { pageState: InitialPageState, connectivity: ConnectivityState ->
        combineListState(pageState, connectivity)
    }

    fun filterSearch(query: String, location: LocationWithType, sortOrder: SortOrder, filters: Filters) {
        viewModelScope.launch {
            val storedFilterOption = jobsResultRepository.getStoredFilterOption()
            // The stored filter option always replaces whatever option the caller passed in
            // filters.
            val updatedFilters = filters.copy(storedFilterOption = storedFilterOption)
            searchJobs(query, location, sortOrder, updatedFilters)
        }
    }

    fun promptForSalary() {
        viewModelScope.launch {
            // The salary prompt is only sent when the fetch returns true.
            if (desiredSalaryFetcher.fetch()) {
                actions.setConsumableValue(JobResultsAction.SalaryPrompt)
            }
        }
    }

    suspend fun getPage(
        newPageCursor: Int?,
        searchDetails: SearchDetails,
        placeholderCount: Int?,
        pageSize: Int
    ): PageLoadResult = coroutineScope {
        val trackSearchJob: CoroutineJob?
        val continueSearchJob: CoroutineJob?
        if (newPageCursor == Pagination.firstPageCursor) {
            // Without a placeholder count, the loading state shows 25 placeholders.
            initialPageState.value = InitialPageState.Loading(placeholderCount ?: 25)
            // These calls run alongside the page request below, so tracking does not hold up the
            // load.
            trackSearchJob = launch { trackSearch(searchDetails) }
            continueSearchJob = if (arguments is JobsListArguments.ContinueSearching) {
                launch { continueSearch(searchDetails.id) }
            } else {
                null
            }
        } else {
            trackSearchJob = null
            continueSearchJob = null
        }

        val page = async {
            // A negative cursor is only logged; the page is still requested with it.
            if (newPageCursor != null && newPageCursor < 0) {
                Timber.e(IllegalStateException("JobListViewModel.getPage(), newPageCursor should not be negative!"))
            }
            jobsResultRepository.loadPage(
                pagedJobs,
                JobPageRequest(searchDetails, newPageCursor, pageSize, searchSource)
            )
        }.await()

        when (page) {
            is JobPageResult.Success -> {
                // The first page is only handed out once the search tracking has finished.
                trackSearchJob?.join()
                // Continue-search also has to finish before the page is returned. On failure
                // neither job is joined here, but coroutineScope still waits for both to complete
                // before getPage returns.
                continueSearchJob?.join()
                onPageLoaded(page)
                updateJobsCount(page.totalCount)
                if (newPageCursor == Pagination.firstPageCursor) {
                    // Result tracking runs once per search, on the first page only.
                    trackSearchResults(page, searchDetails, searchSource)
                }
                page
            }
            is JobPageResult.Failure -> handlePageError(newPageCursor, page, placeholderCount)
        }
    }

    fun onDeleteAlertResult(result: DeleteJobAlertsNavigationResult) {
        viewModelScope.launch {
            Do exhaustive when (result) {
                DeleteJobAlertsNavigationResult.Deleted -> refreshJobs()
                DeleteJobAlertsNavigationResult.Error ->
                    actions.setConsumableValue(JobResultsAction.DeleteAlertFailed)
                DeleteJobAlertsNavigationResult.NoChanges -> Unit
            }
        }
    }

    fun applyForJob(viewObject: JobListViewObject) {
        viewModelScope.launch {
            val job = jobRepository.getJob(viewObject.jobId)
            // An unknown job id sends no action and tracks nothing.
            if (job != null) {
                actions.setConsumableValue(
                    JobResultsAction.StartNewApplication(
                        JobApplication(job, ApplicationScreeningQuestions.NoQuestions),
                        UserCameToJobFrom.SearchResult.JobList(searchDetails.id)
                    )
                )
                trackApplyClicked(job, searchDetails)
            }
        }
    }

    fun updateContent() {
        viewModelScope.launch {
            runContentUpdate(::updateContentInternal)
        }
    }
}
