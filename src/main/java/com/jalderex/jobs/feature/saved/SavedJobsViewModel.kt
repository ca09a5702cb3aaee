/*
 * Drives a paged saved-jobs list whose pages come from loaders supplied by subclasses, tracking
 * load progress in state and one-shot errors in effects. Each page request runs through getPage,
 * which maps a LoadResult to a JobsPage, substitutes emptyItem or LoadingErrorItem rows where
 * needed and updates both flows. On failure, jobs already shown are kept and a retry row is
 * appended by rebuilding the pager from a snapshot. resetPager and replacePager cancel the old
 * pager and publish the new PagedList through pagedListFlow. reloadStoredJobs needs a Loaded or
 * Error state with a positive count, because it refetches up to that total and replaces the list.
 */
package com.jalderex.jobs.feature.saved

import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.jalderex.jobs.feature.application.JobApplication
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.paging.ConnectionType
import com.jalderex.jobs.feature.jobs.paging.ErrorType
import com.jalderex.jobs.feature.jobs.paging.JobsPage
import com.jalderex.jobs.feature.jobs.paging.JobsPager
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.feature.jobs.paging.PageRequest
import com.jalderex.jobs.feature.jobs.paging.SimplePage
import com.jalderex.jobs.feature.jobs.paging.createJobsPager
import com.jalderex.jobs.feature.saved.list.JobByStateListViewObject
import com.jalderex.jobs.feature.saved.list.LoadingErrorItem
import com.jalderex.jobs.feature.saved.list.SavedListItem
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.pagination.initialPageCursor
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class SavedJobsViewModel : BaseViewModel() {

    /**
     * Subclass hook for one network page; its result decides both the rows and the state that
     * getPage produces.
     */
    abstract suspend fun fetchPage(cursor: Int?): LoadResult
    abstract fun jobStatus(): JobStatus
    abstract suspend fun fetchStoredJobs(limit: Int): List<SavedListItem>
    abstract fun emptyItem(): SavedListItem
    /**
     * state tracks list loading progress, while effects carries one-shot signals for the UI and
     * starts empty.
     */
    private val state = MutableStateFlow<SavedJobsEvent>(SavedJobsEvent.Initial)
    private val effects = MutableStateFlow(ConsumableEvent<SavedJobsState>(null))
    private var pager: JobsPager = viewModelScope.createJobsPager(pageLoader = { request -> getPage(request) })

    val stateFlow: StateFlow<SavedJobsEvent> by lazy { state }

    val effectsFlow: StateFlow<ConsumableEvent<SavedJobsState>> get() = effects

    /**
     * Writable view of effects, which retryAction uses to clear a pending event.
     */
    val effectsState: MutableStateFlow<ConsumableEvent<SavedJobsState>> get() = effects

    // Built on first use: the first page loads through the subclass's source, set after this constructor.
    @Suppress("UNCHECKED_CAST")
    val pagedListFlow by lazy { MutableStateFlow(pager.pagedList as PagedList<SavedListItem>) }

    val pagedJobs: StateFlow<PagedList<SavedListItem>> get() = pagedListFlow

    private suspend fun getPage(request: PageRequest): JobsPage {
        // A first-page request resets state to Initial, so errorPage treats a failed first load as
        // having no jobs shown.
        if (request.cursor == initialPageCursor()) {
            state.value = SavedJobsEvent.Initial
        }
        return when (val result = fetchPage(request.cursor)) {
            is LoadResult.Page -> when {
                // A zero total still yields one row, emptyItem, never an empty page.
                result.totalJobsCount == 0 -> run {
                    // A result with no jobs is reported as SavedJobsLoadingState rather than
                    // Loaded.
                    state.value = SavedJobsEvent.SavedJobsLoadingState
                    SimplePage.of(listOf(emptyItem()))
                }
                else -> {
                    // A page served while offline still loads, but it also raises a
                    // ConnectionError effect.
                    if (result.connectionType == ConnectionType.OFFLINE) effects.setConsumableValue(SavedJobsState.ConnectionError)
                    state.value = SavedJobsEvent.Loaded(result.totalJobsCount)
                    result as JobsPage
                }
            }
            is LoadResult.Error -> errorPage(request, result).also { error ->
                when (result.errorType) {
                    // The effect is raised only when it is not already pending, so repeated
                    // connection failures emit it once.
                    ErrorType.CONNECTION ->
                        if (effects.value.getContent() != SavedJobsState.ConnectionError) effects.setConsumableValue(SavedJobsState.ConnectionError)
                    // A generic failure on the first page emits no effect, because errorPage
                    // already shows a LoadingErrorItem row for it.
                    ErrorType.OTHER ->
                        if (request.cursor != initialPageCursor() && effects.value.getContent() != SavedJobsState.GenericError) effects.setConsumableValue(SavedJobsState.GenericError)
                }
            }
        }
    }

    /**
     * Picks error rows from the state before the failure: after Loaded, the shown jobs are kept
     * with a retry row; otherwise the list becomes a single placeholder row.
     */
    fun errorPage(request: PageRequest, error: LoadResult.Error): SimplePage {
        val page: SimplePage
        when(val currentState = state.value) {
            is SavedJobsEvent.Loaded -> {
                // Example: Loaded(40) with 25 jobs shown gives those 25 rows plus a retry row, and
                // state becomes Error(40).
                page = showRetryPage(retryAction(request, items = snapshotJobs(), currentState.totalJobsCount))
                state.value = SavedJobsEvent.Error(currentState.totalJobsCount)
            }
            else ->  {
                page = when (error.errorType) {
                    // With no jobs shown, a connection failure gives emptyItem, while any other
                    // error gives a LoadingErrorItem whose action rebuilds the pager from scratch.
                    ErrorType.CONNECTION -> SimplePage.of(items = listOf(emptyItem()))
                    else -> SimplePage.of(listOf(LoadingErrorItem(jobStatus()) { replacePager(viewModelScope.createJobsPager(pageLoader = { request -> getPage(request) })) }))
                }
                state.value = SavedJobsEvent.Error(totalJobsCount = 0)
            }
        }
        return page
    }

    /**
     * Appends a retry row to the snapshot and installs the result as the new pager's initial page.
     */
    private fun showRetryPage(retry: () -> Unit) : SimplePage = snapshotJobs()
        .plus(LoadingErrorItem(jobStatus(), retry))
        .let { page -> SimplePage.of(page).also { resetPager(it) } }

    /**
     * Returns the retry row's action, which rebuilds the pager from the jobs captured at failure
     * time, sets nextCursor to the failed cursor so paging resumes there, clears effects and
     * restores Loaded.
     */
    private fun retryAction(request: PageRequest, items: List<SavedListItem>, totalJobs: Int) = {
        resetPager(SimplePage(items = items, nextCursor = request.cursor, totalCount = totalJobs))
        effectsState.value = ConsumableEvent(null)
        state.value = SavedJobsEvent.Loaded(totalJobsCount = totalJobs)
    }

    /**
     * Keeps only job rows from the current list, so emptyItem, error rows and unloaded null slots
     * are all dropped.
     */
    private fun snapshotJobs(): List<JobByStateListViewObject> = pagedJobs.value
        .snapshot()
        .filterIsInstance<JobByStateListViewObject>()

    fun replaceWithFetchedJobs(newJobs: List<SavedListItem>, totalCount: Int) {
        state.value = SavedJobsEvent.Initial
        val cachedJobs: Int = snapshotJobs().size
        val newJobsSize: Int = newJobs.count()
        // Jobs no longer returned since the last snapshot are taken off the total
        val networkTotalCount = totalCount - (cachedJobs.minus(other = newJobsSize).takeIf { cachedJobs > newJobsSize } ?: 0)
        // The next cursor is the count already held, and it is null once every job is loaded; for
        // example, 28 < 38 gives cursor 28.
        val nextCursor = newJobsSize.takeIf { newJobsSize < networkTotalCount }
        resetPager(SimplePage(items = newJobs, nextCursor = nextCursor, totalCount = networkTotalCount))
        state.value = SavedJobsEvent.Loaded(totalJobsCount = networkTotalCount)
    }

    fun resetPager(simplePage: SimplePage) {
        replacePager(newPager = viewModelScope.createJobsPager(pageLoader = { request -> getPage(request) }, initialPage = simplePage))
    }

    /**
     * Cancelling the old pager first stops its coroutines, and publishing to pagedListFlow lets
     * collectors of pagedJobs see the new list.
     */
    private fun replacePager(newPager: JobsPager) {
        pager.cancel()
        pager = newPager
        @Suppress("UNCHECKED_CAST")
        pagedListFlow.value = newPager.pagedList as PagedList<SavedListItem>
    }

    fun sendEvent(event: SavedJobsState) = effects.setConsumableValue(event)

    suspend fun reloadStoredJobs() {
        // Uses the last known total as the fetch limit and returns without reloading when there is
        // no positive total.
        val totalJobs: Int = when(val currentState = state.value) {
            is SavedJobsEvent.Loaded -> currentState.totalJobsCount
            is SavedJobsEvent.Error -> currentState.totalJobsCount
            else -> 0
        }.takeIf { it > 0 } ?: return
        val newJobs: List<SavedListItem> = fetchStoredJobs(totalJobs)

        // An empty refetch shows the single emptyItem instead of an empty list.
        if (newJobs.isEmpty()) {
            resetPager(SimplePage.of(listOf(emptyItem())))
            // This matches the state getPage sets for a zero-result page.
            state.value = SavedJobsEvent.SavedJobsLoadingState
        }
        else replaceWithFetchedJobs(newJobs, totalJobs)
    }


    /**
     * Values sent once through effects, each wrapped in a ConsumableEvent.
     */
    sealed class SavedJobsState {
        object SavedJobEffects : SavedJobsState()
        object ConnectionError : SavedJobsState()
        object GenericError : SavedJobsState()
        data class OpenSubmitApplication(val application: JobApplication, val source: UserCameToJobFrom) : SavedJobsState()
    }

    /**
     * Values held in state that describe list loading; Loaded and Error carry the last known
     * total.
     */
    sealed class SavedJobsEvent {
        object SavedJobsLoadingState : SavedJobsEvent()
        object Initial: SavedJobsEvent()
        data class Loaded(val totalJobsCount: Int): SavedJobsEvent()
        data class Error(val totalJobsCount: Int): SavedJobsEvent()
    }
}
