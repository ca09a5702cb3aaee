/*
 * Runs a paged job results screen. It watches the view model's list state and paging data,
 * switches the RecyclerView between a placeholder adapter and a JobsListAdapter, and turns one-off
 * UI actions into navigation or snackbars. Each scroll is passed to the view model, to track shown
 * jobs and scroll position, and to the floating alert button, which shrinks or extends. Results
 * from navigation destinations and the filters dialog go back into the view model. The Compose
 * header in JobsListContentComposable reaches the same view model through the fragment's viewModel
 * property. The scroll listener is added when the view is created and removed when it is
 * destroyed, because one listener instance outlives each view.
 */
package com.jalderex.jobs.feature.jobs.result

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType
import com.jalderex.jobs.feature.jobs.result.ui.components.HeaderComponent
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.ItemSnapshotList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.SnackbarDuration
import com.jalderex.jobs.components.ui.snackbar.showBigSnackbar
import com.jalderex.jobs.components.ui.snackbar.showInternetRestored
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSmallSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.databinding.JobListFragmentBinding
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertState
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.feature.alerts.delete.DeleteJobAlertsNavigationResult
import com.jalderex.jobs.feature.inlinesearch.InlineSearchResult
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersDialog
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersParameters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersResult
import com.jalderex.jobs.feature.inlinesearch.InlineSearchParameters
import com.jalderex.jobs.feature.jobs.actions.presentation.JobActionHandler
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.result.ui.JobResultsAction
import com.jalderex.jobs.feature.jobs.result.ui.SwipeActionsHelper
import com.jalderex.jobs.feature.jobs.result.ui.list.ConnectivityState
import com.jalderex.jobs.feature.jobs.result.ui.list.ConnectionState.ConnectionError
import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState
import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState.InitialPageLoadingError
import com.jalderex.jobs.feature.jobs.result.ui.list.JobsListAdapter
import com.jalderex.jobs.feature.jobs.result.ui.list.NextPageLoadingState
import com.jalderex.jobs.feature.jobs.result.ui.list.NextPageLoadingState.NextPageLoadingRetryableError
import com.jalderex.jobs.feature.jobs.result.ui.list.PlaceholderAdapter
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundAfterUserActionViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundViewObject
import com.jalderex.jobs.feature.jobs.paging.JobAlertsState
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.utils.animation.AnimationEdge
import com.jalderex.jobs.utils.animation.HideOnScrollAnimator
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.extensions.measureAndLayout
import com.jalderex.jobs.utils.extensions.observeNonNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Fragment for the job results list. It reacts to list states, paging data and UI actions from
 * JobsResultViewModel, and sends user input from the list, swipes, FAB and header back to it.
 */
@Suppress("LargeClass")
class JobsListFragment : BaseFragment(), KoinComponent {
    override val layoutRes: Int = R.layout.job_list_fragment

    private val binding by viewBinding(JobListFragmentBinding::bind)

    private val imageLoader: ImageLoader by inject()
    /**
     * Receives every list state after the fragment has handled it, including the idle state that
     * is otherwise ignored.
     */
    private val analytics: JobResultListener by inject()
    private val authViewModel: AuthViewModel by activityViewModel()
    /**
     * The view model is built with the navigation argument jobsListArguments. It is internal so
     * the header composable and its click handlers can read it from the fragment.
     */
    internal val viewModel: JobsResultViewModel by viewModel {
        parametersOf(navArgs.jobsListArguments)
    }

    /**
     * Stays null until setupFab runs. The scroll listener calls it with a safe call, so scrolls
     * before that point only move the extended/shrunk state.
     */
    private var fabAnimator: HideOnScrollAnimator? = null
    private val navArgs: JobsListFragmentArgs by navArgs()

    /**
     * A single instance is kept so onDestroyView removes the same listener that onViewCreated
     * added.
     */
    private val scrollListener = ScrollListener()

    /**
     * Gate for the scroll-to-top observer: the list jumps to position 0 only while this is true.
     */
    private var shouldScrollToTop: Boolean = false

    /**
     * Sends each scroll delta to the view model and the FAB animator, and keeps a running offset
     * that decides whether the FAB may extend again.
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Running sum of vertical deltas. Scrolling down 300 px and then up 100 px leaves 200.
         */
        private var totalDy = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Shown jobs are flushed only once scrolling has fully stopped, not on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewModel.flushShownJobs()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            viewModel.onListScrolled(dy)
            fabAnimator?.onScrolled(dy)

            // The sum is updated before updateFabForScroll runs, so the extend check uses the
            // position that includes this frame.
            totalDy += dy
            updateFabForScroll(dy)
        }

        /**
         * Any downward scroll shrinks an extended FAB. An upward scroll extends it only near the
         * top: with a list 1000 px tall the limit is 200, so totalDy 150 extends and totalDy 500
         * stays shrunk. A dy of 0 changes nothing. Only the start padding is replaced; the other
         * three paddings are kept.
         */
        private fun updateFabForScroll(dy: Int) {
            with(binding.jobListFab) {
                when {
                    dy > 0 && isExtended -> {
                        shrink()
                        setIconSize(
                            this@JobsListFragment.resources
                                .getDimensionPixelSize(R.dimen.floatingButtonShrankIconSize)
                        )
                        setPadding(
                            this@JobsListFragment.resources
                                .getDimensionPixelSize(R.dimen.floatingButtonShrankStartPadding),
                            paddingTop,
                            paddingRight,
                            paddingBottom
                        )
                    }

                    // The limit is 20% of the list view's current height, truncated to an int.
                    dy < 0 && isExtended.not() &&
                        totalDy <= (binding.jobListContent.height * 0.2f).toInt() -> {
                        extend()
                        setIconSize(
                            this@JobsListFragment.resources
                                .getDimensionPixelSize(R.dimen.floatingButtonExtendedIconSize)
                        )
                        setPadding(
                            this@JobsListFragment.resources
                                .getDimensionPixelSize(R.dimen.floatingButtonExtendedStartPadding),
                            paddingTop,
                            paddingRight,
                            paddingBottom
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs once per fragment instance, not once per view, so coming back from the back stack with
     * a new view does not call loadFilteredJobs again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadFilteredJobs()
    }

    /**
     * The listener is a field of the fragment and would otherwise stay attached to the old
     * RecyclerView after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.jobListContent.removeOnScrollListener(scrollListener)
    }

    /**
     * Also flushes when the screen leaves the foreground, so jobs queued since the last idle
     * scroll state are sent even if scrolling never stopped.
     */
    override fun onPause() {
        super.onPause()
        viewModel.flushShownJobs()
    }

    /**
     * Called on every resume, including returns from screens opened from this list.
     */
    override fun onResume() {
        super.onResume()
        viewModel.recheckDesiredSalary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // listState is turned into LiveData and observed with the view lifecycle. Placeholders
        // come first, then Loaded or error states attach the real adapter, and idle states only
        // reach analytics.
        viewModel.listState.asLiveData().observeNonNull(viewLifecycleOwner) { state ->
            when (state) {
                is InitialPageState.FirstPageLoading -> showPlaceholders(state.totalJobsCount)
                is InitialPageState.Loaded -> handleListState(state)
                is InitialPageState.InitialPageLoadingError -> handleInitialPageError(state)
                InitialPageState.InitialPageIdle -> {
                    // ignore
                }
            }
            analytics.onListState(state)
        }

        // With change animations off, in-place item updates such as a changed saved state are
        // redrawn without a crossfade.
        binding.jobListContent.apply {
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@JobsListFragment.context)
        }

        // The swipe helper is attached to the RecyclerView itself, so it works whichever adapter
        // is in place when a swipe happens.
        setupSwipeActions()
        // Pages reach the list only while a JobsListAdapter is attached. While placeholders are
        // shown they are dropped here, and createAdapter submits the latest value when the real
        // adapter is swapped in.
        viewModel.getPagingData().observeNonNull(viewLifecycleOwner) {
            (binding.jobListContent.adapter as? JobsListAdapter)?.submitList(it)
        }
        // One-off actions from eventsFlow are collected in the view's lifecycle scope and sent to
        // handleUiAction.
        viewLifecycle.launch { viewModel.eventsFlow.collectConsumable { handleUiAction(it) } }
        binding.jobListContent.addOnScrollListener(scrollListener)
        observeAllResults()
        setupFab()
        // The header composition is disposed with the view tree's lifecycle, so it does not
        // outlive the fragment's view.
        with(binding.jobsListHeader) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    JobsListContentComposable(jobsListFragment = this@JobsListFragment).Content()
                }
            }
        }
        with(binding) {
            // The child screen container is given the same elevation as the FAB.
            childScreenContainer.elevation = jobListFab.elevation
        }
        // Runs on every view creation, unlike loadFilteredJobs, which runs only in onCreate.
        viewModel.updateJobsList()
        observeAuthState()
        observeJobActions()
    }

    /**
     * On each insertion, the list scrolls to the top only if the insertion starts at index 0, the
     * current paging snapshot begins with a no-jobs header item, and shouldScrollToTop is set. If
     * there is no paging value yet, nothing happens.
     */
    internal fun registerScrollToTopObserver(adapter: JobsListAdapter) {
        val list = binding.jobListContent
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                viewModel.getPagingData().value?.let {
                    val scrollToTopRequested =
                        positionStart == 0 && it.snapshot().hasHeaderItem()
                    if (shouldScrollToTop && scrollToTopRequested) {
                        list.scrollToPosition(0)
                    }
                }
            }
        })
    }

    /**
     * Only index 0 is checked. An empty list has no header item.
     */
    private fun List<Any?>.hasHeaderItem(): Boolean {
        return size > 0 && (
            get(0) is NoJobsFoundViewObject ||
                get(0) is NoJobsFoundAfterUserActionViewObject
            )
    }

    /**
     * The text and bell icon follow whether a job alert is configured. The click listener is set
     * again on each Loaded state, and show() undoes the hide done by placeholders or initial
     * errors.
     */
    private fun bindJobAlertFab(state: InitialPageState.Loaded) {
        binding.jobListFab.apply {
            if (state.jobsAlertsConfigured is JobAlertsState.Configured) {
                setText(R.string.editJobAlert)
                setIconResource(R.drawable.ic_bell_filled)
            } else {
                setText(R.string.createJobAlert)
                setIconResource(R.drawable.ic_bell)
            }
            setOnClickListener {
                viewModel.onAlertCreationButtonClicked()
            }
            show()
        }
    }

    /**
     * Every list callback is wired to the view model, except heart taps, which go through
     * onSaveToggled. The data observer is registered before the current paging value is submitted,
     * so the first insertion is seen.
     */
    private fun createAdapter(): JobsListAdapter {
        val adapter = JobsListAdapter(
            imageLoader = imageLoader,
            jobClickListener = viewModel::openJob,
            jobHeartClickListener = ::onSaveToggled,
            easyApplyClickListener = viewModel::applyForJob,
            onGraphHeaderBackgroundClicked = viewModel::toggleSalaryFilter,
            onListItemShownListener = viewModel::queueShownJob
        )
        registerScrollToTopObserver(adapter)
        viewModel.getPagingData().value?.let { adapter.submitList(it) }

        return adapter
    }

    /**
     * Receives results sent back by the desired salary drawer, matched by the list and drawer
     * destination ids, and passes them to the view model.
     */
    private fun observeDrawerResults() {
        viewLifecycle.launch {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.jobsListFragment, R.id.desiredSalaryDrawer)
            ) { result -> viewModel.onDesiredSalaryResult(result) }
        }
    }

    /**
     * Each action becomes either a navigation through navigateSafeDirections or a snackbar
     * anchored to the FAB or the bottom view.
     */
    private fun handleUiAction(action: JobResultsAction) {
        when (action) {
            JobResultsAction.NavigateUp ->
                findNavController().navigateUp()

            is JobResultsAction.OpenSubmitApplication ->
                findNavController().navigateSafeDirections(
                    JobsListFragmentDirections.submitApplicationAction(
                        SubmitApplicationParameter(
                            action.application,
                            action.source,
                            false
                        )
                    )
                )

            is JobResultsAction.OpenJobDetailsScreen ->
                findNavController().navigateSafeDirections(
                    JobsListFragmentDirections.jobDetailsAction(action.jobId, action.source)
                )

            // Takes no arguments; the drawer's result comes back through observeDrawerResults.
            JobResultsAction.OpenDesiredSalaryDrawer ->
                findNavController().navigateSafeDirections(JobsListFragmentDirections.desiredSalaryDrawerAction())

            is JobResultsAction.OpenFilters ->
                showAllFilters(action.allFiltersParameters)

            is JobResultsAction.OpenInlineSearch ->
                findNavController().navigateSafeDirections(
                    JobsListFragmentDirections.inlineSearchAction(
                        InlineSearchParameters(
                            action.jobTitle,
                            action.jobLocation,
                            action.comesFromScreen
                        )
                    )
                )

            is JobResultsAction.OpenSetupJobAlertScreen ->
                findNavController().navigateSafeDirections(
                    JobsListFragmentDirections.jobAlertAction(
                        SetupJobAlertState.CreateJobAlert(action.searchId)
                    )
                )

            is JobResultsAction.OpenEditJobAlertScreen ->
                findNavController().navigateSafeDirections(
                    JobsListFragmentDirections.jobAlertAction(
                        SetupJobAlertState.EditJobAlert(action.searchCriteriaId)
                    )
                )

            // Shown on the fragment's root view rather than rootLayout, and anchored above
            // jobListBottom.
            JobResultsAction.ShowDesiredSalarySubmittedEffect ->
                showSuccess(
                    requireView(), getString(R.string.desiredSalarySubmitted),
                    anchor = binding.jobListBottom
                )

            // Despite its name, this effect shows the job-alert-deleted message.
            JobResultsAction.ShowEmptyEffect ->
                showSuccess(binding.rootLayout, getString(R.string.jobAlertDeleted), anchor = binding.jobListFab)

            JobResultsAction.ShowErrorEffect ->
                showSomethingWrong(binding.rootLayout, anchor = binding.jobListBottom)

            // When the alert limit is reached, the user is sent to the delete job alerts screen
            // instead of seeing a snackbar. The outcome comes back through
            // setupSetupJobAlertResults.
            JobResultsAction.ShowLimitEffect ->
                findNavController().navigateSafeDirections(JobsListFragmentDirections.deleteJobAlertsAction())

            JobResultsAction.ShowOfflineEffect ->
                showNoInternet(binding.rootLayout, anchor = binding.jobListFab)

            JobResultsAction.ShowSavedEffect ->
                showSuccess(binding.rootLayout, getString(R.string.jobAlertSaved), anchor = binding.jobListFab)

            JobResultsAction.ShowAddLocationEffect ->
                showAddLocationSnackbar()

            JobResultsAction.ShowNoSectorsEffect ->
                showSmallSnackbar(
                    binding.rootLayout,
                    primaryText = getString(R.string.noSectorsMessage),
                    anchor = binding.jobListFab
                )
        }
    }

    /**
     * Auth events are collected only while the view is at least STARTED. A successful sign-in
     * rebinds pending actions to the view model scope, and a failed one clears the handler job.
     */
    private fun observeAuthState() {
        authViewModel.events
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach {
                when (it) {
                    AuthViewModel.SignInResult.SignInSuccess -> {
                        viewModel.bindActionsToViewModelScope()
                    }

                    AuthViewModel.SignInResult.SignInFailed -> {
                        viewModel.clearHandlerJob()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Of the job action effects, only GoToAuthDrawer is handled here. It opens the auth drawer
     * with the list as the source of a save attempt, and any other effect is ignored.
     */
    private fun observeJobActions() {
        viewModel.getActionsFlow()
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach {
                if (it == JobActionHandler.JobActionEffect.GoToAuthDrawer) {
                    findNavController().navigateSafeDirections(
                        JobsNavDirections.toAuthDrawerFragment(UserCameToAuthFrom.SaveJob.JobList)
                    )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The filters dialog is shown in childFragmentManager, so its result listener is registered
     * there. One bundle may carry both keys; each is applied if present, filter results first.
     */
    private fun observeAllResults() {
        setupSetupJobAlertResults()
        observeDrawerResults()
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_ALL_FILTERS, viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<AllFiltersResult>(KEY_ALL_FILTERS_RESULT)?.let { viewModel.onFilterResults(it) }
            bundle.getParcelable<AllFiltersResult>(KEY_NO_SECTORS_RESULT)?.let { viewModel.onResetFiltersResult(it) }
        }
    }

    /**
     * Each observer is keyed by the list destination plus the destination that returns the result.
     * Results are cast to the type that destination sends.
     */
    private fun setupSetupJobAlertResults() {
        viewLifecycle.launch {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.jobsListFragment, R.id.setupJobAlert)
            ) { result -> viewModel.updateAlertStatusState(result as SetupJobAlertResult) }
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.jobsListFragment, R.id.deleteJobAlerts)
            ) { result -> viewModel.onDeleteAlertResult(result as DeleteJobAlertsNavigationResult) }
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.jobsListFragment, R.id.inlineSearch)
            ) { result -> viewModel.onSearchResult(result as InlineSearchResult) }
        }
    }

    /**
     * The adapter is swapped only when something other than a JobsListAdapter is attached, so
     * repeated Loaded states keep the same adapter and its scroll position.
     */
    private fun ensureAdapterAttached() {
        if (binding.jobListContent.adapter !is JobsListAdapter) {
            binding.jobListContent.swapAdapter(createAdapter(), false)
        }
    }

    /**
     * Called only for offline data. A restored connection is reported every time. The offline
     * message appears at most once, because the view model is told it was shown.
     */
    private fun handleConnectivity(state: ConnectivityState.Offline) {
        ensureAdapterAttached()
        when {
            // A restored connection takes priority. The offline snackbar is shown, and marked
            // shown, only if it hasn't been shown before. Otherwise nothing happens.
            state.canGoOnline -> showInternetRestored(binding.rootLayout, anchor = binding.jobListFab)
            state.offlineMessageAlreadyShown.not() -> {
                showNoInternet(binding.rootLayout, anchor = binding.jobListFab)
                viewModel.markOfflineMessageShown()
            }
        }
    }

    /**
     * A heart tap counts as a short action, unlike a right swipe.
     */
    private fun onSaveToggled(item: JobListViewObject) {
        updateSavedState(item, isForLongAction = false)
    }

    /**
     * Shown in the child fragment manager so its result reaches the listener set up in
     * observeAllResults. The tag is the dialog's simple class name.
     */
    private fun showAllFilters(parameters: AllFiltersParameters) {
        AllFiltersDialog.newInstance(parameters)
            .show(childFragmentManager, AllFiltersDialog::class.java.simpleName)
    }

    /**
     * Toggles the saved state: a job already SAVED is unsaved, and any other status is saved.
     */
    private fun updateSavedState(item: JobListViewObject, isForLongAction: Boolean) {
        if (item.jobState == JobStatus.SAVED) {
            // The unsave snackbar appears only after removeBookmarkFromList returns. Both steps are
            // dropped if the view's scope is cancelled first.
            viewLifecycle.launch {
                viewModel.removeBookmarkFromList(item)
                showUnsaveSuccess()
            }
        } else {
            viewLifecycle.launch {
                // Jobs that aren't saved are saved here, with isForLongAction telling a swipe
                // apart from a heart tap.
                viewModel.saveJobFromList(item.id, isForLongAction)
            }
        }
    }

    /**
     * The FAB is measured and laid out before the HideOnScrollAnimator is created on it for the
     * bottom edge. After that, the scroll listener sends every dy to the animator.
     */
    private fun setupFab() {
        with(binding.jobListFab) {
            measureAndLayout()
            fabAnimator = HideOnScrollAnimator(this, AnimationEdge.BOTTOM)
        }
    }

    /**
     * A right swipe saves or unsaves the job as a long action, and a left swipe hides it.
     */
    private fun setupSwipeActions() {
        SwipeActionsHelper(binding.jobListContent).apply {
            setSwipeRightAction(R.layout.layout_swipe_job_right) { item ->
                updateSavedState(item, isForLongAction = true)
            }
            setSwipeLeftAction(R.layout.layout_swipe_job_left) { item ->
                this@JobsListFragment.viewLifecycle.launch {
                    viewModel.hideJob(item)
                    // If placeholders replaced the list adapter while hideJob was running, the
                    // hide is undone at once instead of offering an undo snackbar.
                    when (binding.jobListContent.adapter) {
                        is JobsListAdapter -> showJobHiddenSnackbar(item)
                        else -> viewModel.unhideJobFromList(item)
                    }
                }
            }
        }.also { ItemTouchHelper(it).attachToRecyclerView(binding.jobListContent) }
    }

    /**
     * The snackbar's action opens inline search for results with no location, and it stays for
     * five seconds.
     */
    private fun showAddLocationSnackbar() {
        showSmallSnackbar(
            binding.rootLayout,
            primaryText = getString(R.string.addLocationMessage),
            actionText = getString(R.string.add),
            action = viewModel::onInlineSearchClickedForNoLocationResults,
            anchor = binding.jobListFab,
            duration = SnackbarDuration.FIVE_SECONDS
        )
    }

    /**
     * Shows the restored message if the device is back online. If it is still offline, the offline
     * message is shown only when it has not been shown before; otherwise nothing appears.
     */
    private fun showJobsActionSnackbar(
        error: ConnectionError,
        anchor: View
    ) {
        when {
            error.isOnline -> showInternetRestored(binding.rootLayout, anchor)
            // Here the message is marked shown before the offline snackbar is shown. The two calls are
            // made in the opposite order in handleConnectivity.
            error.offlineWasAlreadyDisplayed.not() -> {
                viewModel.markOfflineMessageShown()
                showNoInternet(binding.rootLayout, anchor)
            }
        }
    }

    /**
     * The undo action unhides the job in the view lifecycle scope. If the view is gone by then,
     * the undo is not run.
     */
    internal fun showJobHiddenSnackbar(item: JobListViewObject) {
        showBigSnackbar(
            binding.rootLayout,
            primaryText = getString(R.string.jobHidden),
            secondaryText = item.title,
            anchor = binding.jobListFab,
            duration = SnackbarDuration.FIVE_SECONDS,
            actionText = getString(R.string.undo),
            iconRes = R.drawable.ic_check,
            iconTint = resources.getColor(R.color.successTickColor, null),
            action = {
                viewLifecycle.launch { viewModel.unhideJobFromList(item) }
            }
        )
    }

    /**
     * The FAB is hidden, so connection snackbars are anchored to jobListBottom instead. Error
     * types other than ConnectionError show nothing here.
     */
    private fun handleInitialPageError(state: InitialPageLoadingError) {
        ensureAdapterAttached()
        binding.jobListFab.hide()
        when (val error = state.errorType) {
            is ConnectionError -> {
                binding.jobListBottom.apply {
                    showJobsActionSnackbar(error, this)
                }
            }

            else -> {
            }
        }
    }

    /**
     * The placeholder adapter gets one row per expected job and replaces any JobsListAdapter, so
     * the next Loaded or error state creates a fresh list adapter.
     */
    private fun showPlaceholders(itemsCount: Int) {
        binding.jobListContent.swapAdapter(PlaceholderAdapter(itemsCount), false)
        binding.jobListFab.hide()
    }

    /**
     * Connection errors use the connectivity snackbar. Any other error shows a generic message
     * whose retry action calls the state's own retry.
     */
    private fun handleNextPageError(state: NextPageLoadingRetryableError) {
        ensureAdapterAttached()
        when (state.errorType) {
            is ConnectionError ->
                showJobsActionSnackbar(state.errorType, binding.jobListFab)

            else -> showSomethingWrong(
                binding.rootLayout,
                anchor = binding.jobListFab,
                retryAction = { state.retry() }
            )
        }
    }

    /**
     * Steps run in a fixed order: attach the list adapter, report any next-page error, report
     * offline data, then bind the FAB. Error snackbars are anchored to a FAB that bindJobAlertFab
     * then shows.
     */
    private fun handleListState(state: InitialPageState.Loaded) {
        ensureAdapterAttached()
        when (state.nextPageLoadingState) {
            is NextPageLoadingRetryableError -> {
                handleNextPageError(state.nextPageLoadingState)
            }

            NextPageLoadingState.NextPageIdle -> { // nothing to handle
            }
        }

        when (val source = state.dataSource) {
            ConnectivityState.Online -> { /* nothing to drop*/
            }

            is ConnectivityState.Offline -> handleConnectivity(source)
        }

        bindJobAlertFab(state)
    }

    /**
     * These keys must match the strings the filters dialog uses for its request and its two
     * results.
     */
    companion object {
        private const val REQUEST_KEY_ALL_FILTERS = "REQUEST_KEY_ALL_FILTERS"
        private const val KEY_ALL_FILTERS_RESULT = "ARG_ALL_FILTERS_RESULT"
        private const val KEY_NO_SECTORS_RESULT = "ARG_NO_SECTORS_RESULT"
    }

    /**
     * Confirms that a job was unsaved. It is shown only after removeBookmarkFromList has returned.
     */
    private fun showUnsaveSuccess() {
        showSmallSnackbar(
            binding.rootLayout,
            anchor = binding.jobListFab,
            duration = SnackbarDuration.SHORT,
            primaryText = getString(R.string.unSaveJobActionSuccessMessage),
            iconRes = R.drawable.ic_check,
            iconTint = resources.getColor(R.color.successTickColor, null)
        )
    }
}

/**
 * The Compose header of the results screen: search field, filter chips rail and clear-all.
 */
internal class JobsListContentComposable(private val jobsListFragment: JobsListFragment) {
    /**
     * Read from the fragment on each access rather than stored.
     */
    private val viewModel: JobsResultViewModel
        get() = jobsListFragment.viewModel

    /**
     * The header state is collected as Compose state, so each emission of the list state flow
     * recomposes HeaderComponent.
     */
    @Composable
    fun Content() {
        val headerFiltersState by viewModel.getListStateFlow().collectAsState()
        HeaderComponent(
            listUiState = headerFiltersState,
            onInlineSearchFieldClicked = InlineSearchFieldClickFunction(viewModel),
            onAllFiltersClicked = AllFilterClickHandler(jobsListFragment),
            onJobTypeFiltersClicked = JobTypeFilterClickHandler(jobsListFragment),
            onDistanceFiltersClicked = DistanceFilterClickHandler(jobsListFragment),
            onEarlyBirdFilterClicked = EarlyBirdFilterClickFunction(viewModel),
            onSalaryFiltersClicked = SalaryFilterClickHandler(jobsListFragment),
            onSectorFiltersClicked = SectorsFilterClickHandler(jobsListFragment),
            onDatePostedFiltersClicked = DatePostedFilterClickHandler(jobsListFragment),
            onClearAllFiltersClicked = ClearAllClickFunction(viewModel),
        )
    }

    /**
     * Each click handler is a small () -> Unit class. Some keep the view model; others keep the
     * fragment and read its view model at click time.
     */
    class InlineSearchFieldClickFunction(
        private val viewModel: JobsResultViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.onSearchClicked()
        }
    }

    /**
     * Filter chip handlers differ only in the DialogFilterType they pass to onFilterClicked.
     */
    class AllFilterClickHandler(private val fragment: JobsListFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.onFilterClicked(DialogFilterType.ALL)
        }
    }

    class JobTypeFilterClickHandler(
        private val fragment: JobsListFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.onFilterClicked(DialogFilterType.JOB_TYPE)
        }
    }

    class DistanceFilterClickHandler(
        private val fragment: JobsListFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.onFilterClicked(DialogFilterType.DISTANCE)
        }
    }

    class EarlyBirdFilterClickFunction(
        private val viewModel: JobsResultViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.onEarlyBirdToggled()
        }
    }

    class SalaryFilterClickHandler(private val fragment: JobsListFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.onFilterClicked(DialogFilterType.SALARY)
        }
    }

    class SectorsFilterClickHandler(private val fragment: JobsListFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.onFilterClicked(DialogFilterType.SECTORS)
        }
    }

    class DatePostedFilterClickHandler(
        private val fragment: JobsListFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.onFilterClicked(DialogFilterType.DATE_POSTED)
        }
    }

    class ClearAllClickFunction(private val viewModel: JobsResultViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.clearAllFilters()
        }
    }
}
