/*
 * Shows paged job search results beneath a header with sort and filter controls, plus a floating
 * button that creates or edits a job alert. The view model drives everything: its state LiveData
 * decides whether the list shows loading placeholders, loaded results or errors, and its one-shot
 * UI actions trigger navigation and snackbars. The fragment sends clicks, swipes, navigation
 * results and dialog results back to the view model. A scroll listener reports which job rows were
 * viewed and animates the header and button. The list adapter is swapped from a placeholder
 * adapter to the real one on the first loaded or error state.
 */
package com.jalderex.jobs.screens.jobs.result

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.components.animation.AnimationEdge
import com.jalderex.jobs.components.animation.ScrollAnimator
import com.jalderex.jobs.components.ui.snackbar.SnackbarLength
import com.jalderex.jobs.components.ui.snackbar.showEndOfResultsSnackbar
import com.jalderex.jobs.components.ui.snackbar.showMessageSnackbar
import com.jalderex.jobs.components.ui.snackbar.showNoConnectionSnackbar
import com.jalderex.jobs.components.ui.snackbar.showRetrySnackbar
import com.jalderex.jobs.components.ui.snackbar.showServerErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.core.coroutines.CoroutineScopes
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.extensions.makeHidden
import com.jalderex.jobs.core.extensions.observeNotNull
import com.jalderex.jobs.core.kotlin.KotlinDefaults
import com.jalderex.jobs.core.navigation.result.observeResult
import com.jalderex.jobs.core.navigation.safeNavigate
import com.jalderex.jobs.core.navigation.safeNavigateToAction
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.RecyclerIdleAwaiter
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersDialog
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersParameters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersResult
import com.jalderex.jobs.screens.jobs.alerts.delete.DeleteJobAlertsNavigationResult
import com.jalderex.jobs.screens.jobs.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.screens.jobs.alerts.setup.SetupJobAlertState
import com.jalderex.jobs.screens.jobs.data.JobStatus
import com.jalderex.jobs.screens.jobs.inlinesearch.ComesFromScreen
import com.jalderex.jobs.screens.jobs.inlinesearch.InlineSearchParameters
import com.jalderex.jobs.screens.jobs.inlinesearch.InlineSearchResult
import com.jalderex.jobs.screens.jobs.paging.AlertState
import com.jalderex.jobs.screens.jobs.result.ui.SwipeCallback
import com.jalderex.jobs.screens.jobs.result.ui.UiAction
import com.jalderex.jobs.screens.jobs.result.ui.list.ErrorState
import com.jalderex.jobs.screens.jobs.result.ui.list.JobsListAdapter
import com.jalderex.jobs.screens.jobs.result.ui.list.JobsListState
import com.jalderex.jobs.screens.jobs.result.ui.list.LoadErrorState
import com.jalderex.jobs.screens.jobs.result.ui.list.LoadingPlaceholderAdapter
import com.jalderex.jobs.screens.jobs.result.ui.list.PagingErrorState
import com.jalderex.jobs.screens.jobs.result.ui.list.viewobjects.JobItem
import com.jalderex.jobs.screens.jobs.result.ui.list.viewobjects.NoResultsItem
import com.jalderex.jobs.screens.jobs.result.ui.list.viewobjects.ResultsHeaderItem
import com.jalderex.jobs.screens.jobs.result.ui.popups.SortByDialog
import com.jalderex.jobs.screens.jobs.result.ui.popups.SortByOptionState
import com.jalderex.jobs.screens.jobs.result.ui.popups.SortByPopupHost
import com.jalderex.jobs.screens.jobs.result.ui.popups.SortByPopupState
import kotlinx.android.synthetic.main.fragment_jobs_list.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Also acts as the host for the sort-by popup, answering its queries through the view model.
 */
class JobsListFragment : BaseFragment(), SortByPopupHost, KoinComponent {

    override val screenName = "ResultsView"
    override val layoutId = R.layout.fragment_jobs_list

    private val navArgs: JobsListArgs by navArgs()

    /**
     * The view model is built with search parameters taken from the navigation arguments, so each
     * results screen is tied to one search.
     */
    private val viewModel: JobsListViewModel by viewModel { parametersOf(navArgs.toSearchParameters()) }

    /**
     * Gets every state the list renders, including Empty, right after the fragment has handled it.
     */
    private val stateListener: JobsListStateListener by inject()

    /**
     * When true, an insert at position 0 that brings a header to the top scrolls the list back to
     * position 0.
     */
    private var hasScrolledToSearchResults = false

    /**
     * Records the visible range when a drag starts and reports the newly revealed range when
     * scrolling settles. It also drives the header and button animators.
     */
    private val scrollTracker = object : RecyclerView.OnScrollListener() {
        // Only the first drag after an idle state captures the range, so a second drag during a
        // fling keeps the original starting positions.
        private var canScroll = true
        private var firstVisible = 0
        private var lastVisible = 0
        // Running sum of vertical scroll since the view was created. It limits when the button may
        // extend again.
        private var scrolledDistance = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (canScroll) {
                    canScroll = false
                    // These return -1 when nothing is laid out, and trackVisibleItems then skips
                    // reporting.
                    firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
            }
            // Settling re-opens the gate and compares the stored range with the one now visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                canScroll = true
                trackVisibleItems(recyclerView, firstVisible, lastVisible)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The animators stay null until setupHeader and setupFab run, and the safe calls skip
            // them until then.
            headerAnimator?.onScrolled(dy)
            fabAnimator?.onScrolled(dy)
            scrolledDistance += dy

            shrinkOrExtendFab(dy)
        }

        // Scrolling down (dy > 0) shrinks an extended button, swapping in the smaller icon size
        // and start padding. Scrolling up extends it only near the top of the list.
        private fun shrinkOrExtendFab(dy: Int) = when {
            dy > 0 && jobListFab.isExtended -> {
                jobListFab.shrink()
                jobListFab.iconSize =
                    resources.getDimensionPixelSize(R.dimen.floatingButtonShrankIconSize)
                jobListFab.updatePadding(left = resources.getDimensionPixelSize(R.dimen.floatingButtonShrankStartPadding))
            }
            // Example: with a list height of 1000 px, the button extends on an upward scroll only
            // while the accumulated distance is at most 200 px.
            dy < 0 && jobListFab.isExtended.not() && scrolledDistance <= (jobListContent.height * 0.2f).toInt() -> {
                jobListFab.extend()
                jobListFab.iconSize =
                    resources.getDimensionPixelSize(R.dimen.floatingButtonExtendedIconSize)
                jobListFab.updatePadding(left = resources.getDimensionPixelSize(R.dimen.floatingButtonExtendedStartPadding))
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view, so it is not repeated when the view
        // is recreated from the back stack.
        viewModel.onCreate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addOnScrollListener in onViewCreated, so each view gets the tracker once.
        jobListContent.removeOnScrollListener(scrollTracker)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each state is rendered first and then forwarded to stateListener.
        viewModel.state.observeNotNull(viewLifecycleOwner) { state ->
            KotlinDefaults exhaustive when (state) {
                is JobsListState.Loading -> showStateLoading(state.placeholder)
                is JobsListState.Loaded -> showLoadedState(state)
                is JobsListState.Error -> showStateError(state)
                // Nothing is drawn for Empty, but stateListener below still receives it.
                JobsListState.Empty -> Unit
            }

            stateListener.onStateChanged(state)
        }
        viewModel.sortBy.observeNotNull(viewLifecycleOwner) { sortByOption ->
            setSortByLabel(sortByOption)
        }
        viewModel.filterCount.observeNotNull(viewLifecycleOwner) { count ->
            updateFilterBadge(count)
        }

        (jobListContent.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The scroll tracker and trackVisibleItems cast this layout manager to
        // LinearLayoutManager, so it must stay linear.
        jobListContent.layoutManager = LinearLayoutManager(context)

        setupSwipe()

        // While the placeholder adapter is attached the cast yields null and the list is not
        // submitted. createAdapter submits the current value when the real adapter arrives.
        viewModel.pagedList.observeNotNull(viewLifecycleOwner) { pagedList ->
            val adapter = jobListContent.adapter as? JobsListAdapter
            adapter?.submitList(pagedList)
        }

        // UI actions are consumed as events, so each navigation or snackbar runs once per
        // emission.
        CoroutineScopes.forFragment(this).launch {
            viewModel.uiActions.collectEvents { action ->
                handleUiAction(action)
            }
        }

        // Sorting opens only after results have loaded, and only when online.
        sortByButton.setOnClickListener { onSortByRequested { showSortBy() } }
        filtersButton.setOnClickListener { viewModel.onFiltersClicked() }
        headerTitle.setOnClickListener { viewModel.onHeaderClicked() }
        // Added before setupHeader and setupFab create the animators; the tracker tolerates their
        // absence.
        jobListContent.addOnScrollListener(scrollTracker)

        observeNavigationResults()

        setupHeader()
        setupFab()

        setupHeaderCollector()
    }

    /**
     * Job alert setup, job alert deletion and inline search return results through the navigation
     * controller, keyed by this destination and the destination that produced them. The
     * all-filters dialog is shown on childFragmentManager, so its result is heard there.
     */
    private fun observeNavigationResults() {
        CoroutineScopes.forFragment(this).launchWhenStarted {
            findNavController().apply {
                observeResult(viewLifecycleOwner, R.id.jobsListFragment, R.id.setupJobAlert) { result: SetupJobAlertResult ->
                    viewModel.onSetupJobAlertResult(result)
                }
                observeResult(viewLifecycleOwner, R.id.jobsListFragment, R.id.deleteJobAlerts) { result: DeleteJobAlertsNavigationResult ->
                    viewModel.onDeleteJobAlertsResult(result)
                }
                observeResult(viewLifecycleOwner, R.id.jobsListFragment, R.id.inlineSearch) { result: InlineSearchResult ->
                    viewModel.onInlineSearchResult(
                        result.jobTitle,
                        result.jobLocation
                    )
                }
            }
        }

        // The request and argument keys must match what the all-filters dialog writes. A bundle
        // without the parcelable is ignored.
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_ALL_FILTERS", viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<AllFiltersResult>("ARG_ALL_FILTERS_RESULT")?.let { result ->
                viewModel.onAllFiltersResult(result)
            }
        }
    }

    /**
     * Example: a count of 3 shows the badge with "3". A count of 0 or less hides it and frees its
     * space.
     */
    private fun updateFilterBadge(count: Int) {
        if (count > 0) {
            jobListHeaderAllFiltersBadge.visibility = View.VISIBLE
            jobListHeaderAllFiltersBadge.text = count.toString()
        } else {
            jobListHeaderAllFiltersBadge.visibility = View.GONE
        }
    }

    /**
     * Collection runs only while the fragment is started, and it re-renders the header each time
     * the flow emits.
     */
    private fun setupHeaderCollector() {
        CoroutineScopes.forFragment(this@JobsListFragment).launchWhenStarted {
            viewModel.headerText.collect { headerState ->
                headerTitle.text = headerState.format(requireContext())
            }
        }
    }

    /**
     * Reports only the rows revealed since the previous range. Example: scrolling down from 3..7
     * to 6..10 reports 7..10, and scrolling up from 6..10 to 2..6 reports 2..6. Without a previous
     * range the defaults of 0 report 0..last.
     */
    private fun trackVisibleItems(recyclerView: RecyclerView, previousFirst: Int = 0, previousLast: Int = 0) {
        // A previous range of -1 means nothing was laid out when the drag began, so there is no
        // baseline to compare with.
        if (previousFirst != -1 && previousLast != -1) {
            // The snapshot holds the items loaded so far; with none there is nothing to report.
            val items = (recyclerView.adapter as? JobsListAdapter)?.currentList?.snapshot()
            if (!items.isNullOrEmpty()) {
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (first != -1 && last != -1) {
                    // report only the range revealed by the scroll direction
                    if (first >= previousFirst) {
                        viewModel.trackViewedJobs(previousLast, last, items)
                    } else {
                        viewModel.trackViewedJobs(first, previousFirst, items)
                    }

                    // The last adapter row is visible, so the end of the results is logged and the
                    // view model is paused.
                    if (recyclerView.adapter?.itemCount == last + 1) {
                        track("end_of_results", AnalyticsEventType.KEY)
                        viewModel.onPause()
                    }
                }
            }
        }
    }

    /**
     * True when the first loaded item is either the results header or the no-results row.
     */
    private fun hasHeaderOnTop(pagedList: PagedList<*>): Boolean =
        pagedList.size > 0 && (pagedList[0] is ResultsHeaderItem || pagedList[0] is NoResultsItem)

    /**
     * Swapping in the real adapter comes first, so errors and the button apply to a list that can
     * show data.
     */
    private fun showLoadedState(state: JobsListState.Loaded) {
        hideLoadingIndicators()

        when (val loadError = state.loadError) {
            is LoadErrorState.Failed -> showLoadError(loadError)
            LoadErrorState.None -> Unit
        }

        when (val pagingError = state.pagingError) {
            PagingErrorState.None -> Unit
            is PagingErrorState.Failed -> showPagingError(pagingError)
        }

        setupFabButton(state)

        // The filtered no-results event fires only when the filter count is known and positive and
        // the search found zero jobs.
        val filterCount = viewModel.filterCount.value
        if (filterCount != null && state.totalJobs == 0 && filterCount > 0) {
            track(
                "no_search_results_filtered",
                AnalyticsEventType.KEY
            )
        }
    }

    /**
     * Retryable errors get a server or connection snackbar. Any other error gets a retry snackbar
     * whose action reloads and logs the tap.
     */
    private fun showLoadError(error: LoadErrorState.Failed) {
        hideLoadingIndicators()

        val errorState = error.errorState
        if (errorState is ErrorState.Retryable) {
            showErrorSnackbar(errorState, anchor = jobListFab)
        } else {
            showRetrySnackbar(jobsListRoot, jobListFab) {
                error.retry()
                track("zero_results_try_again_tapped", AnalyticsEventType.TAP)
            }
        }
    }

    /**
     * A server error shows its snackbar every time. A connection error shows once, and the view
     * model is then told that the connection error was shown.
     */
    private fun showPagingError(error: PagingErrorState.Failed) {
        hideLoadingIndicators()

        if (error.isServerError) {
            showServerErrorSnackbar(jobsListRoot, jobListFab)
        } else if (!error.isConnectionErrorShown) {
            showNoConnectionSnackbar(jobsListRoot, jobListFab)
            viewModel.onConnectionErrorShown()
        }
    }

    /**
     * Also used for full-screen errors, with a different anchor passed in.
     */
    private fun showErrorSnackbar(errorState: ErrorState.Retryable, anchor: View) {
        if (errorState.isServerError) {
            showServerErrorSnackbar(jobsListRoot, anchor)
        } else if (!errorState.isConnectionErrorShown) {
            viewModel.onConnectionErrorShown()
            showNoConnectionSnackbar(jobsListRoot, anchor)
        }
    }

    /**
     * The dialog goes on childFragmentManager under a fixed tag.
     */
    private fun showSortBy() {
        track("sort_tapped", AnalyticsEventType.TAP)
        SortByDialog().show(childFragmentManager, "sort_by_dialog_fragment")
    }

    /**
     * Text and icon follow whether an alert already exists for this search. The click listener is
     * replaced on every loaded state, so it logs the alert state it was created with.
     */
    private fun setupFabButton(state: JobsListState.Loaded) {
        jobListFab.apply {
            if (state.alertState is AlertState.Existing) {
                setText(R.string.editJobAlert)
                setIconResource(R.drawable.ic_bell_filled)
            } else {
                setText(R.string.createJobAlert)
                setIconResource(R.drawable.ic_bell)
            }

            setOnClickListener {
                this@JobsListFragment.track(
                    if (state.alertState is AlertState.Existing) "edit_job_alert_tapped" else "create_job_alert_tapped",
                    AnalyticsEventType.TAP
                )
                viewModel.onCreateJobAlertTapped()
            }

            // Loading and error states hide the button, so each loaded state shows it again.
            show()
        }
    }

    /**
     * placeholderCount rows from the loading state fill the list until results or an error arrive.
     */
    private fun showStateLoading(placeholderCount: Int) {
        jobListContent.swapAdapter(LoadingPlaceholderAdapter(placeholderCount), false)
        jobListFab.hide()
    }

    private fun hideLoadingIndicators() {
        // The swap happens only from the placeholder adapter. Repeated loaded states keep one
        // adapter, and so one data observer, instead of registering another.
        if (jobListContent.adapter !is JobsListAdapter) {
            jobListContent.swapAdapter(createAdapter(), false)
        }
    }

    /**
     * Marks the button selected and labels it with the active option.
     */
    private fun setSortByLabel(sortBy: SortBy) {
        sortByButton.isSelected = true
        when (sortBy) {
            SortBy.RELEVANT -> sortByButton.setText(R.string.filterRelevant)
            SortBy.RECENT -> sortByButton.setText(R.string.filterRecent)
        }
    }

    private fun onSortByRequested(block: () -> Unit) {
        // Taps before results load do nothing. Offline taps show the no-connection snackbar
        // instead of running block.
        if (viewModel.isLoaded()) {
            if (viewModel.isOnline()) {
                block()
            } else {
                showNoConnectionSnackbar(jobsListRoot, jobListFab)
            }
        }
    }

    /**
     * Logs the failure, leaves the placeholders, hides the button and shows a snackbar only for
     * retryable errors, anchored to the bottom view.
     */
    private fun showStateError(state: JobsListState.Error) {
        track("cannot_load_results", AnalyticsEventType.KEY)
        hideLoadingIndicators()
        jobListFab.hide()

        state.errorState.apply {
            when (this) {
                is ErrorState.Retryable ->
                    showErrorSnackbar(this, anchor = jobListBottom)
                is ErrorState.NotRetryable ->
                    Unit
            }
        }
    }

    /**
     * Reacts to every insert into this adapter. It logs no-results, may scroll back to the top,
     * and reports visible rows once the list settles.
     */
    private fun setupScrollListener(adapter: JobsListAdapter) {
        val recyclerView = jobListContent
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                val pagedList = viewModel.pagedList.value ?: return

                // A header counts only when the insert starts at position 0, meaning a fresh list
                // rather than a page appended below.
                val isHeaderOnTop = positionStart == 0 && hasHeaderOnTop(pagedList)

                // Fires on every insert while the list begins with the no-results row, not just
                // the first.
                if (pagedList.size > 0 && pagedList[0] is NoResultsItem) {
                    this@JobsListFragment.track(
                        "no_search_results_all_actioned",
                        AnalyticsEventType.KEY
                    )
                }

                if (hasScrolledToSearchResults && isHeaderOnTop) {
                    recyclerView.scrollToPosition(0)
                }

                // Inserts other than a fresh header-first list wait for the list to go idle, then
                // report visible rows using the default range of 0..0.
                if (!isHeaderOnTop) {
                    CoroutineScopes.forFragment(this@JobsListFragment).launchWhenStarted {
                        RecyclerIdleAwaiter.await(recyclerView)
                        trackVisibleItems(recyclerView)
                    }
                }
            }
        })
    }

    /**
     * Callbacks: job selection, the adapter's shortlist callback and layout state changes, all
     * routed to the view model or the shortlist handler. The data observer is attached before the
     * current list is submitted, so the first insert is seen.
     */
    private fun createAdapter(): JobsListAdapter {
        val adapter = JobsListAdapter(
            { selectedJob -> viewModel.onJobSelected(selectedJob) },
            { job -> onShortlistSwiped(job) }
        ) { newState ->
            viewModel.onLayoutStateChanged(newState)
        }
        setupScrollListener(adapter)

        // Covers lists that arrived while the placeholder adapter was attached.
        viewModel.pagedList.value?.let {
            adapter.submitList(it)
        }

        return adapter
    }

    private fun handleUiAction(action: UiAction) {
        KotlinDefaults exhaustive when (action) {
            is UiAction.EditJobAlert -> {
                // Editing opens alert setup with the existing search criteria id, while creating
                // (below) passes the search id.
                findNavController().safeNavigate(
                    JobsListFragmentDirections.actionJobsListFragmentToSetupJobAlert(
                        SetupJobAlertState.EditJobAlert(action.searchCriteriaId)
                    )
                )
            }

            is UiAction.CreateJobAlert -> {
                findNavController().safeNavigate(
                    JobsListFragmentDirections.actionJobsListFragmentToSetupJobAlert(
                        SetupJobAlertState.CreateJobAlert(action.searchId)
                    )
                )
            }

            is UiAction.OpenFilters -> {
                findNavController().safeNavigate(
                    JobsListFragmentDirections.actionJobsListFragmentToFilters(
                        action.filters,
                        action.sortBy
                    )
                )
            }

            // Confirmation snackbars sit above the floating button.
            UiAction.JobAlertSaved -> {
                showMessageSnackbar(
                    jobsListRoot,
                    getString(R.string.jobAlertSaved),
                    jobListFab
                )
            }

            UiAction.JobAlertDeleted -> {
                showMessageSnackbar(
                    jobsListRoot,
                    getString(R.string.jobAlertDeleted),
                    jobListFab
                )
            }

            UiAction.DeleteJobAlerts -> {
                findNavController().safeNavigateToAction(R.id.action_jobsListFragment_to_deleteJobAlerts)
            }

            // Anchored to the bottom view rather than the floating button.
            UiAction.ShowEndOfResults -> {
                showEndOfResultsSnackbar(jobsListRoot, jobListBottom)
            }

            UiAction.ShowNoConnection -> {
                showNoConnectionSnackbar(jobsListRoot, jobListFab)
            }

            UiAction.NavigateBack -> {
                findNavController().navigateUp()
            }

            is UiAction.InlineSearch -> {
                findNavController().safeNavigate(
                    JobsListFragmentDirections.actionJobsListFragmentToInlineSearch(
                        InlineSearchParameters(
                            action.jobTitle,
                            action.jobLocation,
                            ComesFromScreen.JobListResultScreen
                        )
                    )
                )
            }

            is UiAction.ShowAllFilters -> {
                // Shown on childFragmentManager so its result reaches the listener set in
                // observeNavigationResults.
                showAllFiltersDialog(action.parameters)
            }
        }
    }

    /**
     * The class simple name is the fragment tag.
     */
    private fun showAllFiltersDialog(parameters: AllFiltersParameters) {
        AllFiltersDialog.newInstance(parameters)
            .show(childFragmentManager, AllFiltersDialog::class.java.simpleName)
    }

    /**
     * Starts hidden until a loaded state shows it, and slides from the bottom edge with scrolling.
     */
    private fun setupFab() {
        jobListFab.makeHidden()
        fabAnimator = ScrollAnimator(
            view = jobListFab,
            edge = AnimationEdge.BOTTOM
        )
    }

    /**
     * The header slides from the top and hides on scroll. Once it has a height, the list's top
     * padding grows by that height so the first row starts below it. Example: 8 px padding and a
     * 120 px header give 128 px.
     */
    private fun setupHeader() {
        jobListHeaderFiltersWrapper.makeHidden()
        headerAnimator = ScrollAnimator(
            view = jobListHeaderFiltersWrapper,
            edge = AnimationEdge.TOP,
            hideOnScroll = true
        )
        jobListHeaderFiltersWrapper.doOnLayout { header ->
            jobListContent.setPadding(
                jobListContent.paddingStart,
                jobListContent.paddingTop + header.height,
                jobListContent.paddingEnd,
                jobListContent.paddingBottom
            )
        }
    }

    /**
     * A right swipe shortlists or unsaves the row. A left swipe discards it, confirming with a
     * snackbar and logging an event.
     */
    private fun setupSwipe() {
        val swipeCallbacks = SwipeCallback(jobListContent).apply {
            setRightLayout(R.layout.layout_swipe_job_right) { onShortlistTapped(it) }
            setLeftLayout(R.layout.swipe_hide_job) {
                this@JobsListFragment.track(
                    if (it.isJob()) "discard_job_swiped" else "discard_similar_job_swiped",
                    AnalyticsEventType.SWIPE
                )
                // The snackbar and event come after discardJob returns, so they are skipped if it
                // throws or the scope is cancelled.
                CoroutineScopes.forFragment(this@JobsListFragment).launch {
                    viewModel.discardJob(it)

                    showSnackbarMessage(R.string.hideJobActionSuccessMessage)

                    this@JobsListFragment.track(
                        if (it.isJob()) "discard_job" else "discard_similar_job",
                        AnalyticsEventType.KEY
                    )
                }
            }
        }

        ItemTouchHelper(swipeCallbacks).attachToRecyclerView(jobListContent)
    }

    /**
     * Short success snackbar with a check icon and success tint, anchored above the floating
     * button.
     */
    private fun showSnackbarMessage(@StringRes textRes: Int) {
        showSnackbar(
            jobsListRoot,
            getString(textRes),
            drawableResId = R.drawable.ic_check,
            backgroundTint = resources.getColor(R.color.successTickColor, null),
            anchor = jobListFab,
            length = SnackbarLength.SHORT
        )
    }

    /**
     * Adapter entry point: logs the tap, then follows the same path as a swipe.
     */
    private fun onShortlistSwiped(job: JobItem) {
        track(
            "shortlist_job_results_tapped",
            AnalyticsEventType.TAP
        )

        onShortlistTapped(job)
    }

    private fun onShortlistTapped(job: JobItem) {
        // A SAVED job is unsaved. Any other status shortlists it.
        when (job.status) {
            JobStatus.SAVED -> {
                track(
                    if (job.isJob()) "unsave_job_swiped" else "unsave_similar_job_swiped",
                    AnalyticsEventType.SWIPE
                )
                CoroutineScopes.forFragment(this@JobsListFragment).launch {
                    viewModel.unsaveJob(job)

                    showSnackbarMessage(R.string.unSaveJobActionSuccessMessage)

                    this@JobsListFragment.track(
                        if (job.isJob()) "unsave_job" else "unsave_similar_job",
                        AnalyticsEventType.KEY
                    )
                }
            }

            else -> {
                track(
                    if (job.isJob()) "shortlist_job_swiped" else "shortlist_similar_job_swiped",
                    AnalyticsEventType.SWIPE
                )
                CoroutineScopes.forFragment(this@JobsListFragment).launch {
                    viewModel.shortlistJob(job)

                    // Only a parent fragment that implements ResultsParent is notified. Otherwise
                    // the call is skipped.
                    parentResults()?.onJobShortlisted()

                    this@JobsListFragment.track(
                        if (job.isJob()) "shortlist_job" else "shortlist_similar_job",
                        AnalyticsEventType.KEY,
                        mapOf("jobId" to job.id, "job_title" to job.title, "location" to job.location)
                    )
                }
            }
        }
    }

    private fun parentResults(): ResultsParent? = parentFragment as? ResultsParent

    /**
     * Assigned in setupFab and setupHeader and null before then. They are replaced on each view
     * creation.
     */
    private var fabAnimator: ScrollAnimator? = null
    private var headerAnimator: ScrollAnimator? = null

    companion object

    /**
     * Popup queries and option changes go straight to the view model, which owns sort state.
     */
    override fun onNewSortByOption(newSortByOption: SortBy): SortByOptionState =
        viewModel.onNewSortByOption(newSortByOption)

    override fun getSortByPopupState(): SortByPopupState {
        return viewModel.sortByPopupState
    }

}
