/*
 * Drives the paged list of applied jobs for one tab. A jobs pager calls getPage for each page
 * request, which loads and filters a page through the repository and updates a UI state flow and
 * one-time events. On a load error, the pager is replaced by one seeded with the jobs already
 * shown plus a retry item. That retry item's action swaps in another pager to resume from the
 * failed cursor. refresh rebuilds the list from stored jobs, but only while the state is Loaded.
 * Pager swaps go through setPager, which cancels the old pager before publishing the new list.
 */
package com.jalderex.jobs.feature.appliedjobs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.jalderex.jobs.feature.appliedjobs.container.AppliedJobsTab
import com.jalderex.jobs.feature.appliedjobs.ui.list.ApplicationsListItem
import com.jalderex.jobs.feature.appliedjobs.ui.list.AppliedJobsHeader
import com.jalderex.jobs.feature.appliedjobs.ui.list.LoadingErrorItem
import com.jalderex.jobs.feature.cvreview.domain.CvReviewFlag
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.paging.ConnectionType
import com.jalderex.jobs.feature.jobs.paging.ErrorType
import com.jalderex.jobs.feature.jobs.paging.JobsPage
import com.jalderex.jobs.feature.jobs.paging.JobsPager
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.feature.jobs.paging.PageRequest
import com.jalderex.jobs.feature.jobs.paging.SimplePage
import com.jalderex.jobs.feature.jobs.paging.createJobsPager
import com.jalderex.jobs.feature.jobs.paging.createPagedList
import com.jalderex.jobs.utils.extensions.OneTimeEvent
import com.jalderex.jobs.utils.extensions.postConsumable
import com.jalderex.jobs.utils.pagination.initialCursor
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppliedJobsViewModel(
    private val appliedJobsUseCase: AppliedJobsRepository,
    private val jobPagesMapper: AppliedJobsFilter,
    private val appliedJobsTab: AppliedJobsTab,
    private val cvReviewFeatureConfiguration: CvReviewFlag
) : BaseViewModel() {

    /**
     * Starts as Loading so the screen shows progress before the first page answers; getPage sets
     * the same value again for each request at the initial cursor.
     */
    private val uiState = MutableStateFlow<UiState>(UiState.Loading(25))
    val uiStateFlow = uiState.asStateFlow()

    private val events = MutableLiveData<OneTimeEvent<Event>>()
    val eventsLiveData: LiveData<OneTimeEvent<Event>> = events

    /**
     * A var because setPager replaces it; each new instance gets getPage as its loader, so every
     * pager calls back into this view model.
     */
    private var pager = viewModelScope.createJobsPager(::getPage)
    /**
     * Holds Any because the list mixes jobs with the header and error items; pagedJobsLiveData is
     * an unchecked cast of this same object, so observers see every list set here.
     */
    private val pagedJobs = MutableLiveData<PagedList<Any>>()
    @Suppress("UNCHECKED_CAST")
    val pagedJobsLiveData: LiveData<PagedList<ApplicationsListItem>> = pagedJobs as LiveData<PagedList<ApplicationsListItem>>

    /**
     * Yields the header paired with 2 only when CV review is enabled, otherwise null; it is passed
     * as the dummy item whenever a paged list is built here.
     */
    private val emptyStateInfo: Pair<AppliedJobsHeader, Int>?
        get() = if (cvReviewFeatureConfiguration.isReviewEnabled)
            AppliedJobsHeader.INSTANCE to 2 else null

    /**
     * Reads the items currently in the published paged list, or an empty list when none is set;
     * the error handlers copy it to carry the shown items into a new pager.
     */
    private val loadedJobs: List<Any>
        get() = pagedJobs.value?.snapshot() ?: emptyList<Any>()


    /**
     * Relies on pager being initialized above, since its paged list is created here and published
     * as the first list.
     */
    init {
        pagedJobs.value = pager.createPagedList(
            dummyItem = emptyStateInfo,
            pageLoader = { pager.loadPage(it) }
        )
    }


    /**
     * Requests jobs for the tab's statuses from the given cursor, then keeps only Job entries and
     * passes them through the filter.
     */
    private suspend fun loadAppliedJobsPage(cursor: Int?): LoadResult {
        return appliedJobsUseCase.loadJobs(cursor, appliedJobsTab.getStatuses()).load {
            jobPagesMapper.filter(it.jobs.filterIsInstance<Job>())
        }
    }

    private suspend fun getPage(pageRequest: PageRequest): JobsPage {
        // Only the first page resets the state to Loading; later pages leave it unchanged so the
        // loaded list stays visible.
        if (pageRequest.cursor == initialCursor())
            uiState.value = UiState.Loading(25)

        return when (val apiResponse = loadAppliedJobsPage(pageRequest.cursor)) {
            is LoadResult.Page -> {
                // A page whose total count is 0 switches to EmptyList, and Loaded is not set.
                if (apiResponse.isEmptyResult())
                    uiState.value = UiState.EmptyList(appliedJobsTab)
                else {
                    // An offline page is still shown as Loaded but also raises
                    // ConnectionErrorEvent.
                    if (apiResponse.connectionType == ConnectionType.OFFLINE)
                        events.value = OneTimeEvent(Event.ConnectionErrorEvent)
                    uiState.value = UiState.Loaded(apiResponse.totalJobsCount)
                }
                apiResponse
            }
            is LoadResult.Error -> when (apiResponse.errorType) {
                ErrorType.CONNECTION -> onConnectionError(pageRequest)
                ErrorType.OTHER -> onLoadError(pageRequest)
            }
        }
    }

    /**
     * Captures the failed cursor and the items shown when the action is built. When invoked, the
     * new pager starts with those items and nextCursor set to the failed cursor, so for a failure
     * at cursor c loading resumes at c.
     */
    private fun createRetryAction(
        pageRequest: PageRequest,
        loadedJobs: List<Any>,
        totalJobsCount: Int
    ): () -> Unit = {
        val pageToLoad = SimplePage(
            items = loadedJobs,
            nextCursor = pageRequest.cursor,
            totalCount = totalJobsCount
        )
        val newPagerInstance = viewModelScope.createJobsPager(
            ::getPage, pageToLoad
        )
        setPager(newPagerInstance)
    }

    /**
     * Used when nothing was loaded: the new pager starts from the initial cursor with no items
     * kept.
     */
    private fun createInitialRetryAction(): () -> Unit = {
        val newPagerInstance = viewModelScope.createJobsPager(::getPage)
        setPager(newPagerInstance)
    }


    private fun setPager(pager: JobsPager) {
        // Cancels the old pager first so its pending loads stop before the new list is published.
        this.pager.cancel()
        this.pager = pager
        pagedJobs.value = this.pager.pagedList
    }

    private fun LoadResult.Page.isEmptyResult(): Boolean {
        return totalJobsCount == 0
    }

    /**
     * Does nothing unless the state is Loaded; the stored jobs are read in a coroutine.
     */
    fun refresh() {
        uiState.value
            .takeIf { it is UiState.Loaded }
            ?.let { it as UiState.Loaded }
            ?.also { state ->
                viewModelScope.launch {
                    when (val currentJobsState = appliedJobsUseCase.loadStoredJobs(appliedJobsTab.getStatuses())) {
                        AppliedJobsState.Loading -> {
                            // Stored jobs still loading: posts NoOpEvent and keeps the current
                            // list.
                            events.postConsumable(Event.NoOpEvent)
                        }
                        is AppliedJobsState.ActualContent -> {
                            val cachedJobs =
                                jobPagesMapper.filter(currentJobsState.jobs)
                            // Seeds the new pager with the filtered stored jobs, the current
                            // pager's nextCursor and the total from the Loaded state, so paging
                            // continues after the cached items.
                            val pageToLoad = SimplePage(
                                cachedJobs, pager.nextCursor, state.totalJobsCount
                            )
                            val newPagerInstance = viewModelScope.createJobsPager(
                                ::getPage,
                                pageToLoad
                            )
                            setPager(newPagerInstance)
                            // Replaces the list just published by setPager with one built from the
                            // cached page and the header dummy item.
                            pagedJobs.value = pager.createPagedList(
                                initialPage = pageToLoad,
                                dummyItem = emptyStateInfo,
                                pageLoader = { pager.loadPage(it) }
                            )
                        }
                    }
                }
            }
    }

    // Restarts paging from the jobs loaded so far, followed by a retry item.
    private fun replacePager(retryAction: () -> Unit): SimplePage {
        // Copied before setPager, because loadedJobs reads the live list that setPager replaces.
        val loadedJobs = this.loadedJobs.toList()
        val pageToLoad = SimplePage.of(
            loadedJobs + LoadingErrorItem(retryAction)
        )
        val newPagerInstance = viewModelScope.createJobsPager(
            ::getPage, pageToLoad
        )
        setPager(newPagerInstance)
        return pageToLoad
    }

    private fun onConnectionError(pageRequest: PageRequest): SimplePage {
        events.value = OneTimeEvent(Event.ConnectionErrorEvent)
        // Branches on the state before this failure: Loaded keeps the items and adds a retry item;
        // an existing retry item returns an empty page so a second one is not added; any other
        // state shows EmptyList.
        return when (val uiState = uiState.value) {
            is UiState.Loaded -> {
                val retryAction =
                    createRetryAction(pageRequest, loadedJobs.toList(), uiState.totalJobsCount)
                val pageToLoad = replacePager(retryAction)
                // Storing the retry in state marks that the retry item is shown; the branch below
                // and onLoadError both check for it.
                this.uiState.value = UiState.NextPageLoadedRetryableError(retryAction)
                pageToLoad
            }
            is UiState.NextPageLoadedRetryableError -> {
                // The retry item is already shown.
                SimplePage.of(emptyList())
            }
            else -> {
                this.uiState.value = UiState.EmptyList(appliedJobsTab)
                SimplePage.of(emptyList())
            }
        }
    }

    private fun onLoadError(pageRequest: PageRequest): SimplePage {
        // Copied before replacePager swaps the list.
        val loadedJobs = loadedJobs.toList()

        return when (val uiState = uiState.value) {
            is UiState.Loaded -> {
                val retryAction =
                    createRetryAction(pageRequest, loadedJobs, uiState.totalJobsCount)
                val pageToLoad = replacePager(retryAction)
                this.uiState.value = UiState.NextPageLoadedRetryableError(retryAction)
                events.postConsumable(Event.NoOpEvent)
                pageToLoad
            }
            else -> {
                // Not Loaded: the state becomes Idle, and the returned page holds only a retry
                // item that restarts from the initial cursor.
                val retryAction = createInitialRetryAction()
                val loadedJobsState = UiState.Idle
                this.uiState.value = loadedJobsState

                // Report the error only for a later page that had no retry item yet.
                if (pageRequest.cursor != initialCursor()
                    && uiState !is UiState.NextPageLoadedRetryableError
                ) {
                    events.postConsumable(Event.SomethingWentWrongRetryableError(retryAction))
                }

                SimplePage.of(listOf(LoadingErrorItem(retryAction)))
            }
        }
    }

    /**
     * States published through uiStateFlow; getPage and the error handlers move between them.
     */
    sealed class UiState {
        object Idle : UiState()
        data class Loading(val totalNumberOfAppliedJobs: Int?) : UiState()
        data class Loaded(val totalJobsCount: Int) : UiState()
        data class EmptyList(val appliedJobsTab: AppliedJobsTab) : UiState()
        /**
         * Carries the action behind the retry item shown after the loaded jobs.
         */
        data class NextPageLoadedRetryableError(val retry: () -> Unit) : UiState()
    }

    /**
     * Sent wrapped in OneTimeEvent, so each event is meant to be handled once.
     */
    sealed class Event {
        object ConnectionErrorEvent : Event()
        data class SomethingWentWrongRetryableError(val retry: () -> Unit) : Event() {
            /**
             * Runs the action that was captured when the error was raised.
             */
            fun invokeRetry() {
                retry()
            }
        }

        object NoOpEvent : Event()
    }
}
