/*
 * Shows the saved jobs as a paged list, with loading placeholders, unsaving by swipe or heart
 * icon, and navigation to job details or to submitting an application. State events from
 * SavedJobsTabPresenter choose between the placeholder adapter and a JobListAdapter: Initial shows
 * placeholders, and any other event pushes the presenter's current paged list, creating the
 * JobListAdapter if needed. Later lists from pagedJobs go straight to that adapter once it exists.
 * One-shot effects drive snackbars, the parent's unsave report and navigation. After each list
 * submission the fragment tells the parent whether header scrolling should be on.
 */
package com.jalderex.jobs.feature.saved.savedTab

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.SnackbarDuration
import com.jalderex.jobs.components.ui.snackbar.showSmallSnackbar
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.utils.SwipeActionCallback
import com.jalderex.jobs.components.ui.utils.awaitPost
import com.jalderex.jobs.databinding.RecyclerViewBinding
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter
import com.jalderex.jobs.feature.jobs.result.ui.list.PlaceholderAdapter
import com.jalderex.jobs.feature.saved.SavedJobsActions
import com.jalderex.jobs.feature.saved.SavedJobsFragmentDirections
import com.jalderex.jobs.feature.saved.SavedJobsViewModel.SavedJobsEvent
import com.jalderex.jobs.feature.saved.SavedJobsViewModel.SavedJobsState
import com.jalderex.jobs.feature.saved.list.JobByStateListViewObject
import com.jalderex.jobs.feature.saved.list.SavedListItem
import com.jalderex.jobs.feature.saved.list.JobStateViewHolder
import com.jalderex.jobs.feature.saved.list.JobListAdapter
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedJobsTabFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_saved_tab_jobs

    private val viewModel by viewModel<SavedJobsTabPresenter>()
    /**
     * Resolved lazily, on first use, once the fragment is attached. The parent fragment must
     * implement SavedJobsActions, or this cast throws.
     */
    private val savedJobsParent by lazy { requireParentFragment() as SavedJobsActions }
    private val vb by viewBinding(RecyclerViewBinding::bind)

    /**
     * Header scrolling is turned off only when every row is completely visible. The check runs
     * after awaitPost, so visible positions are read after the list has handled the newly
     * submitted items.
     */
    private fun updateHeaderScroll() {
        viewLifecycle.launch {
            vb.list.awaitPost()
            with(vb.list.layoutManager as LinearLayoutManager) {
                val adapter = vb.list.adapter
                // With 5 items, first fully visible 0 and last fully visible 4, 4 + 1 == 5, so
                // everything fits. With last fully visible 3, 3 + 1 != 5, so scrolling stays
                // enabled. An empty list reports no visible position (-1), so it also enables
                // scrolling.
                val fitsOnScreen = findFirstCompletelyVisibleItemPosition() == 0 &&
                        adapter != null &&
                        (findLastCompletelyVisibleItemPosition() + 1) == adapter.itemCount
                if (fitsOnScreen) {
                    savedJobsParent.disableHeaderScroll()
                } else {
                    savedJobsParent.enableHeaderScroll()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the stored jobs are reloaded each time the
        // tab is shown again.
        viewLifecycle.launch { viewModel.reloadStoredJobs() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSwipeToUnsave()

        viewLifecycle.launch {
            // Loaded, Error and SavedJobsLoadingState share one path. Each pushes the presenter's
            // latest paged list, which replaces the placeholders with a JobListAdapter if they are
            // still attached.
            viewModel.stateFlow.collect { event: SavedJobsEvent ->
                when (event) {
                    is SavedJobsEvent.Loaded -> 
                        submitPagingData(viewModel.pagedJobs.value)
                    
                    // Swapping in placeholders drops any JobListAdapter, so the next non-Initial
                    // event builds a new one through setupAdapter.
                    SavedJobsEvent.Initial -> 
                        showLoadingPlaceholders()
                    
                    is SavedJobsEvent.Error -> 
                        submitPagingData(viewModel.pagedJobs.value)
                    
                    SavedJobsEvent.SavedJobsLoadingState -> 
                        submitPagingData(viewModel.pagedJobs.value)
                }
            }
        }

        viewLifecycle.launch {
            // Effects are collected with collectConsumable, separately from state, so each error
            // snackbar, unsave confirmation or navigation is driven by one effect rather than by
            // the current state.
            viewModel
                .effectsFlow
                .collectConsumable { effect ->
                    when (effect) {
                        SavedJobsState.ConnectionError -> showNoInternet(requireView())
                        SavedJobsState.GenericError -> showSomethingWrong(requireView())
                        SavedJobsState.SavedJobEffects -> {
                            // Asks the parent to report the unsave before the confirmation snackbar is
                            // shown.
                            savedJobsParent.reportJobUnsaved()
                            showSmallSnackbar(
                                view = requireView(),
                                primaryText = getString(R.string.unSaveJobActionSuccessMessage),
                                iconRes = R.drawable.ic_check,
                                iconTint = resources.getColor(R.color.successTickColor, null),
                                duration = SnackbarDuration.SHORT
                            )
                        }
                        is SavedJobsState.OpenSubmitApplication -> {
                            // Opening the application from this list always passes
                            // submitViaRegistration = false. The application and source come from
                            // the effect.
                            findNavController().navigateSafeDirections(
                                SavedJobsFragmentDirections.toSubmitApplication(
                                    SubmitApplicationParameter(
                                        application = effect.application,
                                        source = effect.source,
                                        submitViaRegistration = false
                                    )
                                )
                            )
                        }
                    }
                }
        }

        viewLifecycle.launch {
            // Lists that arrive while the placeholders are attached are skipped here. They are not
            // lost, because the next state event reads pagedJobs.value and submits it.
            viewModel.pagedJobs.collect { pagingData ->
                val currentAdapter = vb.list.adapter
                if (currentAdapter is JobListAdapter) {
                    currentAdapter.submitList(pagingData)
                    updateHeaderScroll()
                }
            }
        }
    }

    private fun setupAdapter(pagingData: PagedList<SavedListItem>?) {
        // The adapter is built only when no JobListAdapter is attached, so repeated events reuse
        // the existing one. Heart clicks and Easy Apply clicks go straight to the presenter.
        if (vb.list.adapter !is JobListAdapter) {
            val newAdapter = JobListAdapter(
                jobClickListener = { job: JobByStateListViewObject ->
                    findNavController().navigateSafeDirections(
                        SavedJobsFragmentDirections.toJobDetails(
                            jobId = job.id,
                            source = UserCameToJobFrom.SavedJobs
                        )
                    )
                },
                onHeartIconClicked = viewModel::removeSavedJob,
                onEasyApplyClicked = viewModel::applyToSavedJob
            )
            // The list is submitted before the swap, so the new adapter is attached already
            // holding data.
            newAdapter.submitList(pagingData)
            // Passing false asks RecyclerView not to remove and recycle the existing views before
            // switching adapters.
            vb.list.swapAdapter(newAdapter, false)
        }
    }

    private fun setupSwipeToUnsave() {
        val swipeToUnsaveCallback = SwipeActionCallback(vb.list)
        // Only rows backed by JobStateViewHolder are accepted by this predicate, so other rows
        // cannot be swiped.
        swipeToUnsaveCallback.setAllowFunction { it is JobStateViewHolder }
        swipeToUnsaveCallback.setRightSwipeView(R.layout.swipe_unsave_job) {
            // A completed right swipe unsaves through the same presenter call as the heart icon,
            // using the job id at the swiped position.
            val job = jobAtPosition(it)
            viewModel.removeSavedJob(job.id)
        }
        ItemTouchHelper(swipeToUnsaveCallback).attachToRecyclerView(vb.list)
    }

    private fun jobAtPosition(swipePosition: Int): JobByStateListViewObject {
        // Casts the attached adapter to JobListAdapter, so this must only run while the job list,
        // not the placeholders, is shown.
        return (vb.list.adapter as JobListAdapter).getJobAt(swipePosition)
    }

    private fun showLoadingPlaceholders() {
        vb.list.swapAdapter(PlaceholderAdapter(25), false)
    }

    private fun submitPagingData(pagingData: PagedList<SavedListItem>?) {
        val currentAdapter = vb.list.adapter
        if (currentAdapter is JobListAdapter) {
            currentAdapter.submitList(pagingData)
        } else {
            setupAdapter(pagingData)
        }
        // Runs after both the submit path and the create path, so the header state matches
        // whichever adapter now holds the list.
        updateHeaderScroll()
    }
}
