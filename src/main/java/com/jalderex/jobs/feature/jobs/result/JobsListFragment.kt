package com.jalderex.jobs.feature.jobs.result

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.databinding.JobListFragmentBinding
import com.jalderex.jobs.feature.alerts.delete.DeleteJobAlertsNavigationResult
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryDrawerResult
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType
import com.jalderex.jobs.feature.inlinesearch.InlineSearchResult
import com.jalderex.jobs.feature.jobs.result.ui.JobResultsAction
import com.jalderex.jobs.feature.jobs.result.ui.components.HeaderComponent
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.salary.ChartContentState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class JobsListFragment : Fragment(R.layout.job_list_fragment), KoinComponent {

    private val listViewModel: JobsResultViewModel by viewModel()

    private val args: JobsListFragmentArgs by navArgs()

    private val viewBinding: JobListFragmentBinding by viewBinding(JobListFragmentBinding::bind)
    /**
     * The fragment itself is passed to Koin as the parameter for building the image loader.
     */
    private val glideManager: ImageLoader by inject { parametersOf(this) }

    /**
     * The click and callback wrappers below are named classes instead of lambdas. Those built on
     * JobsResultViewModel hold only the view model. Those built on JobsListFragment hold the
     * fragment and reach the view model through viewModelOf.
     */
    private class EasyApplyClickFunction(
        private val viewModel: JobsResultViewModel
    ) : (JobListViewObject) -> Unit {
        override fun invoke(job: JobListViewObject) {
            viewModel.onEasyApplyClicked(job)
        }
    }

    private class JobClickFunction(private val viewModel: JobsResultViewModel) : (JobListViewObject) -> Unit {
        override fun invoke(job: JobListViewObject) {
            viewModel.onJobClicked(job)
        }
    }

    private class JobHeartClickFunction(
        private val fragment: JobsListFragment
    ) : (JobListViewObject) -> Unit {
        override fun invoke(job: JobListViewObject) {
            fragment.onJobHeartClicked(job)
        }
    }

    private class JobShownFunction(private val viewModel: JobsResultViewModel) : (Long) -> Unit {
        override fun invoke(id: Long) {
            viewModel.onJobListItemShown(id)
        }
    }

    private class GraphLayoutStateFunction(
        private val viewModel: JobsResultViewModel
    ) : (ChartContentState) -> Unit {
        override fun invoke(state: ChartContentState) {
            viewModel.onGraphLayoutStateChanged(state)
        }
    }

    /**
     * Ignores the content of the drawer result: any DesiredSalaryDrawerResult that reaches here,
     * whatever its fields, leads to onCreateAlertClicked.
     */
    private class SalaryDrawerResultHandler(private val fragment: JobsListFragment) : (DesiredSalaryDrawerResult) -> Unit {
        override fun invoke(desiredSalaryDrawerResult: DesiredSalaryDrawerResult) {
            viewModelOf(fragment).onCreateAlertClicked()
        }
    }

    private class SetupJobAlertResultHandler(
        private val fragment: JobsListFragment
    ) : (SetupJobAlertResult) -> Unit {
        override fun invoke(setupJobAlertResult: SetupJobAlertResult) {
            viewModelOf(fragment).onJobAlertSetup(result = setupJobAlertResult)
        }
    }

    private class DeleteJobAlertsResultHandler(
        private val fragment: JobsListFragment
    ) : (DeleteJobAlertsNavigationResult) -> Unit {
        override fun invoke(result: DeleteJobAlertsNavigationResult) {
            viewModelOf(fragment).onDeleteJobAlertsResult(result = result)
        }
    }

    private class InlineSearchResultHandler(
        private val fragment: JobsListFragment
    ) : (InlineSearchResult) -> Unit {
        override fun invoke(inlineSearchResult: InlineSearchResult) {
            viewModelOf(fragment).onInlineSearchResult(result = inlineSearchResult)
        }
    }

    private class UiActionHandler(private val fragment: JobsListFragment) : (JobResultsAction) -> Unit {
        override fun invoke(uiAction: JobResultsAction) {
            handleUiActionOf(fragment, uiAction)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built again every time the view is created, with fresh callback wrappers bound to the
        // current view model or fragment.
        val adapter = JobsListAdapter(
            glideImageLoader = glideManager,
            onJobTapped = JobClickFunction(listViewModel),
            onJobHeartTapped = JobHeartClickFunction(this),
            onEasyApplyTapped = EasyApplyClickFunction(listViewModel),
            onJobShown = JobShownFunction(listViewModel),
            onGraphStateChanged = GraphLayoutStateFunction(listViewModel)
        )
        viewBinding.jobsRecyclerView.adapter = adapter

        viewBinding.jobListComposeView.setContent {
            // collectAsState recomposes this content on each value emitted by listStateFlow, so
            // the header shows the latest list state.
            val headerFiltersState by listViewModel.listStateFlow.collectAsState()
            HeaderComponent(
                listUiState = headerFiltersState,
                onInlineSearchFieldClicked = InlineSearchFieldClickFunction(listViewModel),
                onAllFiltersClicked = AllFilterClickHandler(this@JobsListFragment),
                onJobTypeFiltersClicked = JobTypeFilterClickHandler(this@JobsListFragment),
                onDistanceFiltersClicked = DistanceFilterClickHandler(this@JobsListFragment),
                onEarlyBirdFilterClicked = EarlyBirdFilterClickFunction(listViewModel),
                onSalaryFiltersClicked = SalaryFilterClickHandler(this@JobsListFragment),
                onSectorFiltersClicked = SectorsFilterClickHandler(this@JobsListFragment),
                onDatePostedFiltersClicked = DatePostedFilterClickHandler(this@JobsListFragment),
                onClearAllFiltersClicked = ClearAllClickFunction(listViewModel),
            )
        }

        // Each result is stored in the bundle under its request key
        setFragmentResultListener(DESIRED_SALARY_RESULT) { _, bundle ->
            (bundle.get(DESIRED_SALARY_RESULT) as? DesiredSalaryDrawerResult)?.let(SalaryDrawerResultHandler(this))
        }
        // If the value under the key is missing or of another type, the as? cast gives null and
        // the result is dropped without calling the view model. onViewCreated runs again for each
        // new view, and registering the same key again replaces the earlier listener rather than
        // adding a second one.
        setFragmentResultListener(SETUP_JOB_ALERT) { _, bundle ->
            (bundle.get(SETUP_JOB_ALERT) as? SetupJobAlertResult)?.let(SetupJobAlertResultHandler(this))
        }
        setFragmentResultListener(DELETE_JOB_ALERTS_RESULT) { _, bundle ->
            (bundle.get(DELETE_JOB_ALERTS_RESULT) as? DeleteJobAlertsNavigationResult)?.let(DeleteJobAlertsResultHandler(this))
        }
        setFragmentResultListener(INLINE_SEARCH_RESULT) { _, bundle ->
            (bundle.get(INLINE_SEARCH_RESULT) as? InlineSearchResult)?.let(InlineSearchResultHandler(this))
        }

        // Collection is tied to viewLifecycleOwner, not the fragment, so it follows the view. A
        // new UiActionHandler is built for every action and holds only the fragment.
        listViewModel.uiActionFlow.launchAndCollect(viewLifecycleOwner) { action ->
            UiActionHandler(this)(action)
        }
    }

    /**
     * Bookmarking is keyed only by the job id; the rest of the view object is not passed on.
     */
    private fun onJobHeartClicked(job: JobListViewObject) {
        listViewModel.bookmarkJob(job.id)
    }

    private class InlineSearchFieldClickFunction(
        private val viewModel: JobsResultViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.onInlineSearchFieldClicked()
        }
    }

    /**
     * Each chip handler opens the filter dialog with its own DialogFilterType; this one uses ALL.
     */
    private class AllFilterClickHandler(private val fragment: JobsListFragment) : () -> Unit {
        override fun invoke() {
            viewModelOf(fragment).onFiltersClicked(DialogFilterType.ALL)
        }
    }

    private class JobTypeFilterClickHandler(
        private val fragment: JobsListFragment
    ) : () -> Unit {
        override fun invoke() {
            viewModelOf(fragment).onFiltersClicked(DialogFilterType.JOB_TYPE)
        }
    }

    private class DistanceFilterClickHandler(
        private val fragment: JobsListFragment
    ) : () -> Unit {
        override fun invoke() {
            viewModelOf(fragment).onFiltersClicked(DialogFilterType.DISTANCE)
        }
    }

    private class EarlyBirdFilterClickFunction(
        private val viewModel: JobsResultViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.onEarlyBirdFilterClicked()
        }
    }

    private class SalaryFilterClickHandler(private val fragment: JobsListFragment) : () -> Unit {
        override fun invoke() {
            viewModelOf(fragment).onFiltersClicked(DialogFilterType.SALARY)
        }
    }

    private class SectorsFilterClickHandler(private val fragment: JobsListFragment) : () -> Unit {
        override fun invoke() {
            viewModelOf(fragment).onFiltersClicked(DialogFilterType.SECTORS)
        }
    }

    private class DatePostedFilterClickHandler(
        private val fragment: JobsListFragment
    ) : () -> Unit {
        override fun invoke() {
            viewModelOf(fragment).onFiltersClicked(DialogFilterType.DATE_POSTED)
        }
    }

    private class ClearAllClickFunction(private val viewModel: JobsResultViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.onClearAllButtonClicked()
        }
    }

    companion object {
        /**
         * Resolves the view model at call time, so handlers that keep the fragment read
         * listViewModel only when they fire, not when they are built.
         */
        private fun viewModelOf(fragment: JobsListFragment): JobsResultViewModel = fragment.listViewModel

        /**
         * Routes each JobResultsAction. The three browser actions and the notification and
         * settings actions go through fragment methods; all others go through navigation.
         */
        private fun handleUiActionOf(fragment: JobsListFragment, action: JobResultsAction) {
            // Read once per action, so whichever branch runs uses this single navigation value.
            // Deleting alerts from this screen always passes isInitialSetupComplete = true.
            val navigation = navigationBus.value
            when (action) {
                is JobResultsAction.OpenApplyUrl ->
                    fragment.handleOpenApplyUrl(action.url, action.jobId, action.sectorId, navigation = navigation)

                is JobResultsAction.OpenWebInChrome ->
                    fragment.handleOpenWebInChrome(action.link, action.jobId, action.sectorId, navigation = navigation)

                is JobResultsAction.OpenWebInCct ->
                    fragment.handleOpenWebInCct(action.link, action.jobId, action.sectorId, navigation = navigation)

                JobResultsAction.NavigateToDesiredSalary ->
                    navigation.navigateToDesiredSalary()

                is JobResultsAction.NavigateToDeleteJobAlerts ->
                    navigation.navigateToDeleteJobAlerts(alerts = action.alerts, isInitialSetupComplete = true)

                is JobResultsAction.NavigateToInlineSearch ->
                    navigation.navigateToInlineSearch(
                        initialQuery = action.initialQuery,
                        allowEmpty = action.allowEmpty
                    )

                is JobResultsAction.ClearInlineSearch ->
                    navigation.clearInlineSearch(
                        filters = action.filters,
                        searchPhrase = action.searchPhrase
                    )

                is JobResultsAction.NavigateToJobAlertSetup ->
                    navigation.navigateToJobAlertSetup(searchCriteria = action.searchCriteria)

                is JobResultsAction.NavigateToSetupCompleted ->
                    navigation.navigateToSetupCompleted(
                        title = action.title,
                        isInitialSetup = action.isInitialSetup
                    )

                is JobResultsAction.NavigateToJobDetails ->
                    navigation.navigateToJobDetails(
                        job = action.job,
                        query = action.query,
                        referrer = action.referrer
                    )

                is JobResultsAction.NavigateToEasyApply ->
                    navigation.navigateToEasyApply(job = action.job)

                is JobResultsAction.OpenDialogFilter ->
                    navigation.navigateToDialogFilters(filters = action.filters, type = action.type)

                // Data-free cases like this one are matched by value rather than with is.
                JobResultsAction.HandleNotificationsStatus ->
                    fragment.managePostNotificationsPermission()

                JobResultsAction.OpenAppSettings ->
                    fragment.openAppSettings()

                is JobResultsAction.NavigateToFiltersScreen ->
                    navigation.navigateToFiltersScreen(filters = action.filters)
            }
        }
    }
}
