/*
 * Drives a job search results screen: it starts or restores a search, builds a paged list of jobs
 * for it, and turns every list load, error and connectivity change into screen state and one-shot
 * actions. Searches go through searchJobs or updatePagingState, which store the search in
 * currentSearch, cancel the previous paging scope and create a new paged list whose loader is
 * getPage. getPage and createErrorPage report their progress through sendListState into a buffered
 * channel, which collectListState merges with connectivity updates into the LiveData that
 * getTotalJobsCount, refreshListItems and createErrorPage read back. User actions become
 * JobResultsAction values on _events, and analytics calls go to JobsListAnalytics and
 * JobSavePresenter. loadFilteredJobs must run first, because it starts the state collector and
 * sets the first search that most other methods read.
 */
package com.jalderex.jobs.feature.jobs.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.jalderex.jobs.components.analytics.AnalyticsConsent
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.logging.domain.usecases.EventLogsUseCases
import com.jalderex.jobs.feature.alerts.delete.DeleteJobAlertsNavigationResult
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryFetcher
import com.jalderex.jobs.feature.filters.domain.FiltersService
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersParameters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersResult
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType
import com.jalderex.jobs.feature.inlinesearch.ComesFromScreen
import com.jalderex.jobs.feature.inlinesearch.InlineSearchResult
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.actions.presentation.JobActionHandler
import com.jalderex.jobs.feature.jobs.actions.presentation.JobSavePresenter
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobsRepository
import com.jalderex.jobs.feature.jobs.paging.ConnectionType
import com.jalderex.jobs.feature.jobs.paging.JobsPage
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.feature.jobs.paging.ErrorType
import com.jalderex.jobs.feature.jobs.paging.SimplePage
import com.jalderex.jobs.feature.jobs.paging.createPagedListSimple
import com.jalderex.jobs.feature.jobs.result.delegate.JobResultsStateDelegate
import com.jalderex.jobs.feature.jobs.result.ui.JobResultsAction
import com.jalderex.jobs.feature.jobs.result.ui.list.ConnectionState
import com.jalderex.jobs.feature.jobs.result.ui.list.ConnectivityState
import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState
import com.jalderex.jobs.feature.jobs.result.ui.list.NextPageLoadingState
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.EndOfResultsViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobsHeaderViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.RetryViewObject
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobResultsUiMapper
import com.jalderex.jobs.feature.jobs.result.ui.salary.ChartState
import com.jalderex.jobs.feature.jobs.result.ui.salary.ExpandState
import com.jalderex.jobs.feature.jobs.result.ui.salary.usecase.SalaryVisibilityPolicy
import com.jalderex.jobs.feature.jobs.result.usecase.UpdateSearchResultParams
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.feature.search.landing.data.LandingPreferences
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState as ConnectivityStateHolder
import com.jalderex.jobs.utils.coroutines.launchSafely
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.pagination.Pagination
import com.jalderex.jobs.utils.providers.ResourceProvider
import com.jalderex.jobs.utils.uuid.UuidGenerator
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.jalderex.jobs.feature.application.ApplicationScreeningQuestions
import com.jalderex.jobs.feature.application.JobApplication
import com.jalderex.jobs.feature.jobs.paging.JobPageRequest
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.utils.kotlin.Do
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

/**
 * Implements JobActionHandler by passing save requests to its own JobSavePresenter. It also
 * forwards analytics calls to a JobsListAnalytics built from the same trackers and coroutine
 * scope.
 */
class JobsResultViewModel(
    private val arguments: JobsListArguments,
    internal val model: JobSearchResultsFacade,
    private val averageSalaryVisibilityRulesUseCase: SalaryVisibilityPolicy,
    internal val connectivity: ConnectivityChecker,
    private val analyticsPropertiesSetter: AnalyticsConsent,
    private val uuidGenerator: UuidGenerator,
    private val needToRequestDesiredSalaryUseCase: DesiredSalaryFetcher,
    private val jobsRepository: JobsRepository,
    private val ga4EventProvider: AnalyticsTracker,
    private val resourceProvider: ResourceProvider,
    private val filtersInteractor: FiltersService,
    headerStateMapper: JobResultsUiMapper,
    private val eventLogsPostProviderUseCase: EventLogsUseCases,
    private val coroutineScope: CoroutineScope,
    landingStorage: LandingPreferences,
    analyticsEventsTracker: AnalyticsEventHandler,
    private val userActionUseCase: JobActionRepository,
) : BaseViewModel(), JobActionHandler {

    /**
     * Stays unset until the first search is stored by updatePagingState. Reading currentSearch
     * before then throws, which is why several click handlers check isInitialized first.
     */
    private lateinit var _currentSearch: SearchDetails
    /**
     * Stays null until loadAverageSalary runs. It is read when the header item is built, so a
     * value loaded later only shows after the paged list is rebuilt.
     */
    private var averageSalary: ChartState? = null
    /**
     * Set by fetchJobCount. Any value above zero makes each loaded page go through
     * addEndOfResultsVO.
     */
    private var newJobsCount: Int = 0
    /**
     * Holds the latest desired-salary check so checkDesiredSalary can cancel the one before it.
     */
    private var asyncContext: kotlinx.coroutines.Job? = null
    /**
     * Makes loadFilteredJobs run only once, so repeated calls can't start a second state
     * collector.
     */
    private var hasStartedLoading = false

    private val resultsDelegate =
        JobResultsStateDelegate(
            resourceProvider,
            headerStateMapper,
        )

    private val jobsEventHandler = JobsListAnalytics(
        eventLogsPostProviderUseCase,
        jobsRepository,
        ga4EventProvider,
        analyticsPropertiesSetter,
        coroutineScope,
        analyticsEventsTracker,
    )

    private val _private_actionsPresenter = JobSavePresenter(
        userActionUseCase,
        AnalyticsScreen.SEARCH_RESULTS,
        analyticsEventsTracker,
        ga4EventProvider,
    )

    /**
     * Cursor of the next page to load. It is updated from every loaded page and set to null when
     * no pages remain, which refreshListItems passes on as the last-page flag.
     */
    private var nextPage: Int? = Pagination.firstPage()

    private val _listState = MutableLiveData<InitialPageState>()
    val listStateLiveData: LiveData<InitialPageState> = _listState

    /**
     * trySend never suspends. When two states are already waiting here, a new one isn't delivered.
     */
    private val listStateIntents = Channel<InitialPageState>(2)
    /**
     * Must be declared after resultsDelegate, since it reads that delegate's state while the
     * instance is being built.
     */
    private val listStateFlow = createListStateFlow().asStateFlow()

    /**
     * A StateFlow keeps only the latest event, so an action that replaces an unconsumed one before
     * collection is never seen. It starts with an event that has a null payload.
     */
    internal val _events = MutableStateFlow(ConsumableEvent<JobResultsAction>(null))
    val eventsFlow: Flow<ConsumableEvent<JobResultsAction>> = _events.asStateFlow()

    /**
     * Replaced with a new UUID for each search and sent with every page request and loaded-page
     * event of that search. It stays empty until the first search.
     */
    var generatedQueryId: String = ""
        private set

    /**
     * Replaced on every updatePagingState, so loads started for an earlier paged list are
     * cancelled.
     */
    private var paginationScope: CoroutineScope = createPagingScope()
    private val _pagingDataSource = MutableLiveData<PagedList<ListStateViewObject>>()

    var currentSearch: SearchDetails
        get() = _currentSearch
        set(value) {
            _currentSearch = value
        }

    init {
        // Runs once per view model, so the landing storage is marked as soon as the results screen
        // is created.
        landingStorage.markShown()
    }

    fun trackClearAll() {
        jobsEventHandler.trackClearAll()
    }

    fun trackCreateJobAlert() {
        jobsEventHandler.trackCreateJobAlert()
    }

    fun onEditJobAlert() {
        jobsEventHandler.trackEditJobAlert()
    }

    fun createListStateFlow() = resultsDelegate.state

    /**
     * Clears the filters held by the shared FiltersService so a later screen doesn't start with
     * this search's filters.
     */
    override fun onCleared() {
        super.onCleared()
        filtersInteractor.reset()
    }

    fun trackEarlyBirdFilter(enabled: Boolean) {
        jobsEventHandler.trackEarlyBirdToggle(enabled)
    }

    fun onJobClicked(job: Job, currentSearch: SearchDetails) {
        jobsEventHandler.trackEasyApply(job, currentSearch)
    }

    fun onRetryFromErrorList() {
        jobsEventHandler.trackSuggestedActionActivation()
    }

    fun onFilterDialogOpened(dialogFilterType: DialogFilterType) {
        jobsEventHandler.trackFilterDialog(dialogFilterType)
    }

    fun onSalaryFilterInteraction(state: ExpandState) {
        jobsEventHandler.trackSalaryFilter(state)
    }

    fun trackSearchBarTap() {
        jobsEventHandler.trackSearchBarTap()
    }

    fun logSelectedJob(jobId: Long, currentSearch: SearchDetails, index: Int?) {
        jobsEventHandler.logSelectedJob(
            jobId,
            currentSearch,
            index,
        )
    }

    fun trackJobHidden(jobId: Long) {
        jobsEventHandler.trackJobHidden(jobId)
    }

    fun trackJobsLoaded(result: LoadResult.Page, currentSearch: SearchDetails, generatedQueryId: String) {
        jobsEventHandler.trackJobsLoaded(result, currentSearch, generatedQueryId)
    }

    /**
     * Stores the training-jobs choice before searching, so later reads through
     * getTrainingJobsStatus (in loadFilteredJobs and filterSearch) get the same value.
     */
    private fun searchNewJobs(filters: Filters, sortOrder: SortOrder) {
        viewModelScope.launch {
            model.saveTrainingJobsStatus(filters.excludeTrainingJobs)
            searchJobs(
                sortOrder = sortOrder,
                filters = filters,
            )
        }
    }

    fun markOfflineMessageShown() {
        // Requires a list state to exist already: the !! throws if collectListState has not yet
        // delivered one.
        sendListState(JobsResultStateUpdater.applyOffline(_listState.value!!))
    }

    /**
     * Opens inline search tagged with the add-location origin. onSearchResult uses that tag to
     * jump to the distance filter afterwards.
     */
    fun onInlineSearchClickedForNoLocationResults() {
        _events.setConsumableValue(
            JobResultsAction.OpenInlineSearch(
                currentSearch.jobTitle,
                currentSearch.jobLocation,
                ComesFromScreen.JobListResultScreenAddLocationMessage,
            ),
        )
    }

    /**
     * Salary filters are normalised by the model before the new search, the same way searchJobs
     * does for its own input.
     */
    fun onFilterResults(newFilters: AllFiltersResult) {
        searchNewJobs(
            filters = model.normaliseSalaryFilters(newFilters.filters),
            sortOrder = newFilters.sortBy,
        )
    }

    /**
     * Shows the no-sectors effect and then searches exactly as onFilterResults does.
     */
    fun onResetFiltersResult(newFilters: AllFiltersResult) {
        _events.setConsumableValue(JobResultsAction.ShowNoSectorsEffect)
        searchNewJobs(
            filters = model.normaliseSalaryFilters(newFilters.filters),
            sortOrder = newFilters.sortBy,
        )
    }

    /**
     * Uses default Filters with the title's sort order. The new search and the saved search both
     * get the same values, and the clear-all event is tracked afterwards.
     */
    fun clearAllFilters() {
        viewModelScope.launch {
            val sortOrder = model.getSortOrder(currentSearch.jobTitle)
            val filters = model.normaliseSalaryFilters(
                Filters(),
            )
            filtersInteractor.reset()
            searchNewJobs(filters, sortOrder)
            saveSearch(currentSearch.jobTitle, currentSearch.jobLocation, sortOrder, filters)
            trackClearAll()
        }
    }

    fun onJobAlertDeleted(result: DeleteJobAlertsNavigationResult) {
        viewModelScope.launch {
            refreshListItems()
        }
    }

    fun onAlertCreationButtonClicked() {
        viewModelScope.launch { OpenSetupJobAlertHandler(this@JobsResultViewModel)() }
    }

    /**
     * Flips only isEarlyBird and keeps the current sort order. The new value is tracked before the
     * search starts. If called before the first search, it logs an error and does nothing.
     */
    fun onEarlyBirdToggled() {
        if (::_currentSearch.isInitialized) {
            val filters = currentSearch.filters
            val newFilters = filters.copy(
                isEarlyBird = !filters.isEarlyBird,
            )
            trackEarlyBirdFilter(newFilters.isEarlyBird)
            searchNewJobs(
                filters = newFilters,
                sortOrder = currentSearch.sortBy,
            )
        } else {
            timber.log.Timber.e(
                IllegalStateException("Attempted to access _currentSearch before initialization"),
                "onEarlyBirdFilterClicked() called but currentSearch is not initialized",
            )
        }
    }

    /**
     * Hides the clicked job and then refreshes the list through hideJob.
     */
    fun onListJobClicked(job: JobListViewObject) {
        viewModelScope.launch {
            hideJob(job)
        }
    }

    /**
     * Checks run in order, so being offline wins over every other case. For example, tapping
     * DISTANCE offline with a blank location title shows the offline effect, not the add-location
     * effect. Only when no case matches are the filters opened at the tapped type.
     */
    fun onFilterClicked(dialogFilterType: DialogFilterType) {
        if (::_currentSearch.isInitialized) {
            onFilterDialogOpened(dialogFilterType)
            val jobsResultsAction = when {
                !isOnline() -> JobResultsAction.ShowOfflineEffect
                dialogFilterType == DialogFilterType.DISTANCE &&
                    currentSearch.jobLocation.locationTitle.isBlank() -> JobResultsAction.ShowAddLocationEffect

                dialogFilterType == DialogFilterType.SECTORS && filtersInteractor.hasNoSectors() ->
                    JobResultsAction.ShowNoSectorsEffect

                else -> buildAllFiltersAction(filterType = dialogFilterType)
            }
            _events.setConsumableValue(jobsResultsAction)
        } else {
            timber.log.Timber.e(
                IllegalStateException("Attempted to access _currentSearch before initialization"),
                "onFiltersClicked() called but currentSearch is not initialized",
            )
        }
    }

    fun toggleSalaryFilter(state: ExpandState) {
        onSalaryFilterInteraction(state)
    }

    /**
     * Opens inline search with the current title and location. It logs an error instead when no
     * search exists yet.
     */
    fun onSearchClicked() {
        if (::_currentSearch.isInitialized) {
            trackSearchBarTap()
            _events.setConsumableValue(
                JobResultsAction.OpenInlineSearch(
                    currentSearch.jobTitle,
                    currentSearch.jobLocation,
                    ComesFromScreen.JobListResultScreen,
                ),
            )
        } else {
            timber.log.Timber.e(
                IllegalStateException("Attempted to access _currentSearch before initialization"),
                "onInlineSearchFieldClicked() called but currentSearch is not initialized",
            )
        }
    }

    /**
     * Starts the new search first. If the user came from the add-location message and entered a
     * non-blank location, it then opens the distance filter using the result's title and location
     * rather than currentSearch's.
     */
    fun onSearchResult(result: InlineSearchResult) {
        startSearch(
            jobTitles = result.jobTitle,
            jobLocation = result.jobLocation,
        )
        if (result.comesFromScreen is ComesFromScreen.JobListResultScreenAddLocationMessage &&
            result.jobLocation.locationTitle.isNotBlank()
        ) {
            _events.setConsumableValue(
                buildAllFiltersAction(
                    filterType = DialogFilterType.DISTANCE,
                    jobTitle = result.jobTitle,
                    jobLocation = result.jobLocation,
                ),
            )
        }
    }

    /**
     * The logged position is 1-based among the non-header items, or null if the job is no longer
     * in the list. Exact matches open with a search-result origin and others with a similar-jobs
     * origin.
     */
    fun openJob(selectedJob: JobListViewObject) {
        val position = currentItems().indexOfJob(selectedJob.id)
        logSelectedJob(
            selectedJob.id,
            currentSearch,
            position,
        )
        if (selectedJob.isExactMatchedJob) {
            _events.setConsumableValue(
                JobResultsAction.OpenJobDetailsScreen(
                    selectedJob.id,
                    UserCameToJobFrom.SearchResult.JobDetails(currentSearch.id),
                ),
            )
        } else {
            _events.setConsumableValue(
                JobResultsAction.OpenJobDetailsScreen(
                    selectedJob.id,
                    UserCameToJobFrom.SimilarJobsSearchResult(currentSearch.id),
                ),
            )
        }
    }

    /**
     * Shown jobs are queued in the analytics helper and sent when flushShownJobs calls its onStop.
     */
    fun queueShownJob(jobId: Long) {
        jobsEventHandler.queueShownJob(jobId)
    }

    /**
     * Passes the scroll delta on to the results delegate.
     */
    fun onListScrolled(dy: Int) {
        resultsDelegate.updateEmptyState(dy)
    }

    fun flushShownJobs() {
        jobsEventHandler.onStop()
    }

    /**
     * Cancelling the earlier check first means only the most recent call can open the
     * desired-salary drawer.
     */
    fun checkDesiredSalary() {
        asyncContext?.cancel()
        asyncContext = viewModelScope.launch {
            if (needToRequestDesiredSalaryUseCase.shouldShowDrawer()) {
                _events.setConsumableValue(JobResultsAction.OpenDesiredSalaryDrawer)
            }
        }
    }

    /**
     * Loads the full job by id and does nothing if the repository has none. After a successful
     * save the list is refreshed so the saved state shows.
     */
    fun saveJobFromList(jobId: Long, isSwiped: Boolean) {
        viewModelScope.launch {
            val job = jobsRepository.getJob(jobId)
            if (job != null) {
                saveJob(
                    viewModelScope,
                    job,
                    isSwiped,
                    currentSearch,
                ) { updateJobsList() }
            }
        }
    }

    /**
     * Drops any save that the presenter has kept waiting.
     */
    fun clearHandlerJob() {
        _private_actionsPresenter.clearPendingSaveJob()
    }

    /**
     * Lets the handler apply the alert setup result first, then refreshes the list so the alert
     * state in it matches.
     */
    fun updateAlertStatusState(setupJobAlertResult: SetupJobAlertResult) {
        viewModelScope.launch {
            SetupAlertResultHandler(setupJobAlertResult, this@JobsResultViewModel)()
            refreshListItems()
        }
    }

    /**
     * Member extension, so it can be called only with this view model in scope. It resumes a
     * pending save in the receiver scope.
     */
    fun CoroutineScope.bindActionsScope() {
        _private_actionsPresenter.resumePendingSave(this)
    }

    fun bindActionsToViewModelScope() {
        viewModelScope.bindActionsScope()
    }

    /**
     * The SupervisorJob is a child of viewModelScope's Job. It is cancelled along with the view
     * model, and one failed paging child doesn't cancel the others.
     */
    private fun createPagingScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.Main + SupervisorJob(viewModelScope.coroutineContext[kotlinx.coroutines.Job]))
    }

    /**
     * Same as checkDesiredSalary, including cancelling a check still running.
     */
    fun recheckDesiredSalary() {
        checkDesiredSalary()
    }

    /**
     * Keeps list order and skips headers, markers and retry items. For example, [exact 1, retry,
     * similar 2, exact 3] gives ([1, 3], [2]).
     */
    private fun splitJobsByMatch(items: List<ListStateViewObject>): Pair<List<Long>, List<Long>> {
        val exact = ArrayList<Long>()
        val similar = ArrayList<Long>()
        items.forEach { item ->
            if (item is JobListViewObject) {
                if (item.isExactMatchedJob) exact.add(item.id) else similar.add(item.id)
            }
        }
        return exact to similar
    }

    /**
     * Rebuilds the list from its current items without a new search.
     */
    fun updateJobsList() {
        viewModelScope.launch {
            refreshListItems()
        }
    }

    /**
     * Returns a 1-based position. For example, a job at index 2 gives 3, and a missing job gives
     * null.
     */
    private fun List<ListStateViewObject>.indexOfJob(jobId: Long): Int? {
        val idx = indexOfFirst { it is JobListViewObject && it.id == jobId }
        return if (idx >= 0) idx + 1 else null
    }

    /**
     * States only reach listStateLiveData once collectListState is running.
     */
    internal fun sendListState(state: InitialPageState) {
        listStateIntents.trySend(state)
    }

    private fun generateQueryId() {
        generatedQueryId = uuidGenerator.generate()
    }

    // Inserts the end-of-results marker after the leading new or recently updated jobs of the page.
    private fun JobsPage.addEndOfResultsVO(): LoadResult.Page {
        // previousItem is the last item already shown. It lets a page whose first job is old get a
        // marker at its top when the page before ended with a new job.
        val previousItem = currentItems().lastOrNull()
        // Finds the first item that is not a new or promoted job; -1 means every item is one.
        val endOfResultsPosition = items.indexOfFirst {
            !(it is JobListViewObject && (it.hasNewStatus || it.isPromoted))
        }
        val lastBookmarkedJob = items.getOrNull(endOfResultsPosition)
        // Example: [new, promoted, old, old] gives index 2 and becomes [new, promoted, END, old,
        // old]. An all-new page gives -1, getOrNull returns null, and no marker is added.
        val highestIndex = when {
            endOfResultsPosition > 0 && lastBookmarkedJob is JobListViewObject -> endOfResultsPosition
            lastBookmarkedJob is JobListViewObject &&
                previousItem is JobListViewObject && previousItem.hasNewStatus -> 0
            else -> -1
        }

        // The original list is left unchanged; the marker goes into a copy.
        val modifiedItems = if (highestIndex != -1) {
            items.toMutableList().also {
                it.add(highestIndex, EndOfResultsViewObject.INSTANCE)
            }.toList()
        } else {
            items
        }
        // Inside this extension, count and nextPage belong to the page, so the page keeps its
        // total and cursor.
        return LoadResult.Page(count, modifiedItems, nextPage)
    }

    /**
     * Takes a snapshot of the current paged list without headers and unloaded null slots. It gives
     * an empty list before any paged list exists.
     */
    private fun currentItems(): List<ListStateViewObject> {
        return getPagingData().value
            ?.snapshot()
            ?.filterNot { it is JobsHeaderViewObject }
            ?.filterNotNull()
            ?: emptyList()
    }

    fun loadFilteredJobs() {
        if (hasStartedLoading) return
        hasStartedLoading = true

        // The collector starts before the idle state is sent, so even the first state reaches the
        // LiveData.
        viewModelScope.launch { collectListState() }

        sendListState(InitialPageState.InitialPageIdle)

        viewModelScope.launch {
            val excludeTrainingJobs = model.getTrainingJobsStatus()

            // When a restored search is missing, the screen navigates up and no search is stored.
            // A restored search always takes the stored training-jobs choice.
            when (arguments) {
                is JobsListArguments.ContinueSearching -> {
                    generateQueryId()
                    val searchResult = model.continueSearch(arguments.searchId)
                    if (searchResult == null) {
                        _events.setConsumableValue(JobResultsAction.NavigateUp)
                        return@launch
                    }
                    val adjustedFilters = searchResult.filters.copy(
                        excludeTrainingJobs = excludeTrainingJobs,
                    )
                    // currentSearch is set here, so the saveSearch call below reads the restored
                    // title, location and sort order.
                    updatePagingState(searchDetails = searchResult.copy(filters = adjustedFilters))
                    saveSearch(
                        currentSearch.jobTitle,
                        currentSearch.jobLocation,
                        currentSearch.sortBy,
                        adjustedFilters,
                    )
                }

                is JobsListArguments.SearchByProvidedValues -> {
                    // The stored training-jobs choice applies only when filters come from the
                    // location. Filters passed in the arguments are used as given.
                    val sortOrder = model.getSortOrder(arguments.jobTitle)
                    val filters = arguments.filters
                        ?: model.getFiltersForLocation(arguments.jobLocation).copy(
                            excludeTrainingJobs = excludeTrainingJobs,
                        )
                    // The total job count from the arguments becomes the placeholder count for the
                    // first loading state.
                    searchJobs(
                        arguments.jobTitle,
                        arguments.jobLocation,
                        sortOrder,
                        filters,
                        arguments.jobCountTotal,
                    )
                    saveSearch(arguments.jobTitle, arguments.jobLocation, sortOrder, filters)
                }
            }
        }
    }

    override fun saveJob(
        scope: CoroutineScope,
        job: Job,
        isSwiped: Boolean,
        searchDetails: SearchDetails?,
        onSuccess: (suspend () -> Unit)?,
    ) {
        // The presenter's saveJob runs on the given coroutine scope.
        _private_actionsPresenter.saveJob(scope, job, isSwiped, searchDetails, onSuccess)
    }

    /**
     * Anything but Available counts as offline.
     */
    fun isOnline(): Boolean = connectivity.currentState() == ConnectivityStateHolder.Available

    /**
     * Defaults come from currentSearch, so a call that leaves out any of them needs a search to
     * exist already.
     */
    internal suspend fun searchJobs(
        jobTitle: String = currentSearch.jobTitle,
        jobLocation: LocationWithType = currentSearch.jobLocation,
        sortOrder: SortOrder = currentSearch.sortBy,
        filters: Filters = currentSearch.filters,
        jobsCount: Int? = null,
    ) {
        // Each search gets a new query id before any page of it loads.
        generateQueryId()
        val readyFilters = model.normaliseSalaryFilters(filters)
        val readyLocation = model.normaliseLocation(jobLocation)

        // The model turns the normalised parameters into the SearchDetails that the new paged list
        // loads.
        val searchDetails = model.searchJobs(
            JobSearchParameters(
                jobTitle,
                readyLocation,
                sortOrder,
                readyFilters,
            ),
        )

        updatePagingState(jobsCount, searchDetails = searchDetails)
    }

    /**
     * jobsFound is 0 unless the list state is FirstPageLoading or Loaded. Filters and sort order
     * always come from currentSearch.
     */
    private fun buildAllFiltersAction(
        filterType: DialogFilterType,
        jobTitle: String = currentSearch.jobTitle,
        jobLocation: LocationWithType = currentSearch.jobLocation,
    ): JobResultsAction.OpenFilters {
        val currentFilters = currentSearch.filters
        val totalJobsCount = getTotalJobsCount()
        val jobsFound = totalJobsCount ?: 0
        val sortOrder = currentSearch.sortBy
        val parameters = AllFiltersParameters(
            jobTitle,
            jobLocation,
            currentFilters,
            jobsFound,
            sortOrder,
            filterType,
        )
        return JobResultsAction.OpenFilters(parameters)
    }

    /**
     * Only connection failures become a connection error. Every other error is shown as connected.
     */
    private fun ErrorType.toListState(): ConnectionState {
        return when (this) {
            ErrorType.CONNECTION -> ConnectionState.ConnectionError()
            ErrorType.OTHER -> ConnectionState.Connected
        }
    }

    /**
     * Returns as soon as the coroutine is launched. Unhiding and the list refresh happen after the
     * call returns.
     */
    suspend fun unhideJobFromList(job: JobListViewObject) {
        viewModelScope.launchSafely {
            model.unhideJob(job.id)
            refreshListItems()
        }
    }

    /**
     * Returns right away. The bookmark is removed, then the list is refreshed.
     */
    suspend fun removeBookmarkFromList(job: JobListViewObject) {
        viewModelScope.launchSafely {
            model.unsaveJob(job.id)
            refreshListItems()
        }
    }

    fun getListStateFlow() = listStateFlow

    fun onDesiredSalaryResult(result: android.os.Parcelable) {
        _events.setConsumableValue(JobResultsAction.ShowDesiredSalarySubmittedEffect)
    }

    /**
     * Reloads the salary chart and new-jobs count for the current search. Both are read only when
     * the header is next built.
     */
    fun refreshJobsList() {
        viewModelScope.launch {
            loadAverageSalary(currentSearch)
            fetchJobCount(currentSearch.id)
        }
    }

    /**
     * Does nothing unless the list is Loaded. Shown job ids are split into exact and similar so
     * the model can refresh those pages. The result seeds a new paged list for the same search,
     * with the cursor and total the model returns.
     */
    private suspend fun refreshListItems() {
        val currentState = _listState.value
        if (currentState !is InitialPageState.Loaded) return
        val items = currentItems()
        val (exact, similar) = splitJobsByMatch(items)
        val params = UpdateSearchResultParams(
            currentSearch.id,
            exact,
            similar,
            nextPage,
            currentState.totalJobsCount,
        )
        // The last argument tells the model whether every page has already been loaded.
        val result = model.refreshJobPages(params, items, nextPage == null)
        updatePagingState(null, SimplePage(result.newJobsList.filterNotNull(), result.nextPageCursor, result.totalJobsCount))
    }

    fun getActionsFlow(): Flow<Any> = _private_actionsPresenter.getPendingActionFlow()

    /**
     * Runs apart from the search itself, so the search doesn't wait for the save.
     */
    private fun saveSearch(jobTitle: String, jobLocation: LocationWithType, sortOrder: SortOrder, filters: Filters) {
        viewModelScope.launchSafely {
            filtersInteractor.search(jobTitle, jobLocation, sortOrder, filters)
        }
    }

    fun getPagingData(): LiveData<PagedList<ListStateViewObject>> = _pagingDataSource

    /**
     * When the salary filter doesn't apply, the chart state is Error and the model is not called.
     */
    private suspend fun loadAverageSalary(currentSearch: SearchDetails) {
        averageSalary = if (averageSalaryVisibilityRulesUseCase.isSalaryFilterApplicable(currentSearch.filters)) {
            model.getAverageSalaryGraph(currentSearch)
        } else {
            ChartState.Error
        }
    }

    /**
     * Only the loading and loaded states carry a total. Idle, error and no state give null.
     */
    fun getTotalJobsCount(): Int? {
        return when (val currentListState = _listState.value) {
            is InitialPageState.FirstPageLoading -> {
                currentListState.totalJobsCount
            }
            is InitialPageState.Loaded -> {
                currentListState.totalJobsCount
            }
            else -> null
        }
    }

    fun currentSearchDetails(searchDetails: SearchDetails) {
        resultsDelegate.updateFilters(searchDetails)
    }

    /**
     * Every loaded page here updates nextPage, sends a Loaded state and is tracked. Errors go
     * through createErrorPage.
     */
    private suspend fun loadPage(key: Int?, loadSize: Int, searchDetails: SearchDetails, jobsCount: Int?): JobsPage {
        return kotlinx.coroutines.coroutineScope {
            when (val result = model.loadJobPages(currentItems(), JobPageRequest(searchDetails, key, loadSize, generatedQueryId))) {
                is LoadResult.Page -> {
                    nextPage = result.nextPage
                    onNewPage(result)
                    trackJobsLoaded(result, searchDetails, generatedQueryId)
                    result
                }
                is LoadResult.Error -> createErrorPage(key, result, jobsCount)
            }
        }
    }

    private suspend fun fetchJobCount(searchId: Long) {
        newJobsCount = model.getNewJobsCount(searchId)
    }

    /**
     * Order matters here: currentSearch is set first and the old paging scope cancelled before the
     * new list is created. When an initial page is given, its cursor becomes nextPage, and a
     * Loaded state gets that page's count as its total.
     */
    private fun updatePagingState(
        jobsCount: Int? = null,
        initialPage: JobsPage? = null,
        searchDetails: SearchDetails = currentSearch,
    ) {
        currentSearch = searchDetails
        paginationScope.cancel()
        paginationScope = createPagingScope()
        if (initialPage != null) {
            nextPage = initialPage.nextPage
            val currentState = _listState.value
            if (currentState is InitialPageState.Loaded) {
                sendListState(currentState.copy(totalJobsCount = initialPage.count))
            }
        }
        // The header shows the page count, the new-jobs count and the salary chart. The
        // end-of-results marker is added only when new jobs exist, and each loaded page updates
        // nextPage.
        @Suppress("UNCHECKED_CAST")
        _pagingDataSource.value = paginationScope.createPagedListSimple(
            initialPage,
            { page -> JobsHeaderViewObject(page.count, newJobsCount, averageSalary) },
            { page -> if (newJobsCount > 0) page.addEndOfResultsVO() else page },
            { request -> getPage(request.cursor, searchDetails, jobsCount, request.loadSize).also { if (it is LoadResult.Page) nextPage = it.nextPage } },
        ) as PagedList<ListStateViewObject>
        currentSearchDetails(searchDetails)
    }

    /**
     * Before anything has loaded, the retry rebuilds the list from scratch. Once loaded, the retry
     * rebuilds it from the items already shown, restarting at the failed cursor. The returned page
     * has only a retry item and the job count, or 0 when none is known.
     */
    private fun createErrorPage(key: Int?, error: LoadResult.Error, jobsCount: Int?): SimplePage {
        val items = currentItems()
        val currentState = _listState.value
        val (newState, retry) = when (currentState) {
            null,
            is InitialPageState.FirstPageLoading,
            is InitialPageState.InitialPageLoadingError,
            is InitialPageState.InitialPageIdle -> {
                val retry: () -> Unit = { updatePagingState(jobsCount) }
                InitialPageState.InitialPageLoadingError(error.errorType.toListState(), retry, jobsCount) to retry
            }
            is InitialPageState.Loaded -> {
                val retry: () -> Unit = {
                    updatePagingState(
                        currentState.totalJobsCount,
                        SimplePage(items, key, currentState.totalJobsCount),
                    )
                }
                // In the loaded case, the list is rebuilt at once with the shown items plus a
                // retry item, so those items stay visible.
                updatePagingState(
                    initialPage = SimplePage(
                        items + RetryViewObject(retry),
                        Pagination.firstPage(),
                        currentState.totalJobsCount,
                    ),
                )
                currentState.copy(
                    nextPageLoadingState = NextPageLoadingState.NextPageLoadingRetryableError(error.errorType.toListState(), retry),
                ) to retry
            }
        }
        // The error state is sent before the retry page is returned to the paged list.
        sendListState(newState)
        return SimplePage(
            listOf(RetryViewObject(retry)),
            Pagination.firstPage(),
            jobsCount ?: 0,
        )
    }

    /**
     * Returns at once. The job is hidden, the list refreshed and the hide tracked, in that order.
     */
    suspend fun hideJob(selectedJob: JobListViewObject) {
        viewModelScope.launchSafely {
            model.hideJob(selectedJob.id)
            refreshListItems()
            trackJobHidden(selectedJob.id)
        }
    }

    /**
     * Filters are kept only for the same location; a new location lets the model adjust the
     * current filters. Reads currentSearch, so a search must already exist.
     */
    fun startSearch(jobTitles: String, jobLocation: LocationWithType) {
        val sortOrder = model.getSortOrder(jobTitles)

        val newFilters = if (jobLocation == currentSearch.jobLocation) {
            currentSearch.filters
        } else {
            model.updateFiltersForLocation(jobLocation, currentSearch.filters)
        }

        // Saving runs in its own coroutine and does not wait for the search.
        saveSearch(jobTitles, jobLocation, sortOrder, newFilters)

        viewModelScope.launch {
            searchJobs(jobTitles, jobLocation, sortOrder, newFilters)
        }
    }

    private suspend fun collectListState() {
        // combine emits only after both flows have produced a value. After that, each connectivity
        // change sends the latest page state again, and equal states are dropped before the
        // LiveData is set.
        combine(
            listStateIntents.receiveAsFlow(),
            connectivity.observeState(),
        ) { state, _ -> state }
            .collect { newState ->
                if (_listState.value != newState) {
                    _listState.value = newState
                }
            }
    }

    /**
     * Maps the page's connection type to the list's connectivity and sends a Loaded state with the
     * page's total and job alerts.
     */
    private fun onNewPage(page: LoadResult.Page) {
        val totalCount = page.totalJobsCount
        val connectivityState = when (page.connectionType) {
            ConnectionType.ONLINE -> ConnectivityState.Online
            ConnectionType.OFFLINE -> ConnectivityState.Offline()
        }
        val alertsState = page.jobAlerts
        sendListState(InitialPageState.Loaded(totalCount, alertsState, connectivityState))
    }


    /**
     * Gives the LiveData state with connectivity applied. It emits again whenever either source
     * changes.
     */
    val listState = combine(_listState.asFlow(), connectivity.observeState()) { pageState: InitialPageState, connectivity: ConnectivityStateHolder ->
        JobsResultStateUpdater.applyConnectivity(pageState, connectivity)
    }

    /**
     * The stored training-jobs choice replaces the one in the given filters.
     */
    fun filterSearch(query: String, location: LocationWithType, sortOrder: SortOrder, filters: Filters) {
        viewModelScope.launch {
            val storedFilterOption = model.getTrainingJobsStatus()
            val updatedFilters = filters.copy(excludeTrainingJobs = storedFilterOption)
            searchJobs(query, location, sortOrder, updatedFilters)
        }
    }

    /**
     * Unlike checkDesiredSalary, an earlier check still running is not cancelled.
     */
    fun promptForSalary() {
        viewModelScope.launch {
            if (needToRequestDesiredSalaryUseCase.shouldShowDrawer()) {
                _events.setConsumableValue(JobResultsAction.OpenDesiredSalaryDrawer)
            }
        }
    }

    /**
     * Only the first page sets the loading state (25 placeholders when no count is known) and
     * loads the salary chart. For a restored search, the first page also loads the new-jobs count,
     * alongside the page request. A negative cursor is logged but still requested. coroutineScope
     * waits for those child loads on the error path too.
     */
    suspend fun getPage(
        newPageCursor: Int?,
        searchDetails: SearchDetails,
        placeholderCount: Int?,
        pageSize: Int
    ): JobsPage = coroutineScope {
        val trackSearchJob: CoroutineJob?
        val continueSearchJob: CoroutineJob?
        if (newPageCursor == Pagination.firstPageCursor) {
            sendListState(InitialPageState.FirstPageLoading(placeholderCount ?: 25))
            trackSearchJob = launch { loadAverageSalary(searchDetails) }
            continueSearchJob = if (arguments is JobsListArguments.ContinueSearching) {
                launch { fetchJobCount(searchDetails.id) }
            } else {
                null
            }
        } else {
            trackSearchJob = null
            continueSearchJob = null
        }

        val page = async {
            if (newPageCursor != null && newPageCursor < 0) {
                Timber.e(IllegalStateException("JobListViewModel.getPage(), newPageCursor should not be negative!"))
            }
            model.loadJobPages(
                currentItems(),
                JobPageRequest(searchDetails, newPageCursor, pageSize, generatedQueryId)
            )
        }.await()

        when (page) {
            is LoadResult.Page -> {
                // The first page is only handed out once the search tracking has finished.
                trackSearchJob?.join()
                // Waiting here means averageSalary and newJobsCount are set before the page
                // reaches the paged list.
                continueSearchJob?.join()
                onNewPage(page)
                resultsDelegate.updateEmptyState(page.totalJobsCount)
                // Only the first page of a search is tracked as loaded from here.
                if (newPageCursor == Pagination.firstPageCursor) {
                    trackJobsLoaded(page, searchDetails, generatedQueryId)
                }
                page
            }
            is LoadResult.Error -> createErrorPage(newPageCursor, page, placeholderCount)
        }
    }

    /**
     * Only a real deletion refreshes the list. An error shows an effect, and no change does
     * nothing.
     */
    fun onDeleteAlertResult(result: DeleteJobAlertsNavigationResult) {
        viewModelScope.launch {
            Do exhaustive when (result) {
                DeleteJobAlertsNavigationResult.Deleted -> refreshListItems()
                DeleteJobAlertsNavigationResult.Error ->
                    _events.setConsumableValue(JobResultsAction.ShowErrorEffect)
                DeleteJobAlertsNavigationResult.NoChanges -> Unit
            }
        }
    }

    /**
     * Does nothing when the repository has no job for the id. Otherwise it opens the application
     * with no screening questions and then tracks the click.
     */
    fun applyForJob(viewObject: JobListViewObject) {
        viewModelScope.launch {
            val job = jobsRepository.getJob(viewObject.id)
            if (job != null) {
                _events.setConsumableValue(
                    JobResultsAction.OpenSubmitApplication(
                        JobApplication(job, ApplicationScreeningQuestions.NoQuestions),
                        UserCameToJobFrom.SearchResult.JobList(currentSearch.id)
                    )
                )
                onJobClicked(job, currentSearch)
            }
        }
    }

    /**
     * Same refresh as updateJobsList.
     */
    fun updateContent() {
        viewModelScope.launch {
            refreshListItems()
        }
    }
}
