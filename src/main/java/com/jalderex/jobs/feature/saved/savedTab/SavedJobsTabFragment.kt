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
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSmallSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.utils.SwipeActionCallback
import com.jalderex.jobs.components.ui.utils.awaitPost
import com.jalderex.jobs.databinding.FragmentSavedTabJobsBinding
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter
import com.jalderex.jobs.feature.jobs.result.ui.list.PlaceholderAdapter
import com.jalderex.jobs.feature.saved.SavedJobsNavigation
import com.jalderex.jobs.feature.saved.SavedJobsParent
import com.jalderex.jobs.feature.saved.SavedJobsViewModel.SavedJobsEvent
import com.jalderex.jobs.feature.saved.SavedJobsViewModel.SavedJobsUIState
import com.jalderex.jobs.feature.saved.list.JobByStateListViewObject
import com.jalderex.jobs.feature.saved.list.JobStateViewHolder
import com.jalderex.jobs.feature.saved.list.JobsByStateListAdapter
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedJobsTabFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_saved_tab_jobs

    private val viewModel by viewModel<SavedJobsTabPresenter>()
    /**
     * Resolved lazily, on first use, once the fragment is attached. The parent fragment must
     * implement SavedJobsParent, or this cast throws.
     */
    private val savedJobsParent by lazy { requireParentFragment() as SavedJobsParent }
    private val vb by viewBinding(FragmentSavedTabJobsBinding::bind)

    private fun loadMoreIfAtEnd() {
        viewLifecycle.launch {
            // Positions are read only after awaitPost resumes, not in the same call that submitted
            // the list.
            vb.jobsRecyclerView.awaitPost()
            with(vb.jobsRecyclerView.layoutManager as LinearLayoutManager) {
                val adapter = vb.jobsRecyclerView.adapter
                // True only when the whole list fits on screen. With 3 rows all fully visible,
                // first is 0 and last is 2, so 2 + 1 == 3. An empty list gives -1 for both
                // positions, so this is false.
                val atEnd = findFirstCompletelyVisibleItemPosition() == 0 &&
                        adapter != null &&
                        (findLastCompletelyVisibleItemPosition() + 1) == adapter.itemCount
                if (atEnd) {
                    savedJobsParent.clear()
                } else {
                    savedJobsParent.load()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation of the view.
        viewLifecycle.launch { viewModel.ensureLoaded() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSwipeToUnsave()

        viewLifecycle.launch {
            viewModel.events.collect { event: SavedJobsEvent ->
                when (event) {
                    SavedJobsEvent.SavedJobsLoaded -> 
                        submitPagingData(viewModel.pagingData.value)
                    
                    SavedJobsEvent.SavedJobsLoadingState -> 
                        showLoadingPlaceholders()
                    
                    is SavedJobsEvent.PagingDataChanged -> 
                        submitPagingData(viewModel.pagingData.value)
                    
                    is SavedJobsEvent.LoadMoreSavedJobs -> 
                        submitPagingData(viewModel.pagingData.value)
                }
            }
        }

        viewLifecycle.launch {
            viewModel
                .uiEvents
                .collectConsumable { effect ->
                    when (effect) {
                        SavedJobsUIState.NoInternet -> requireView().showNoInternet()
                        SavedJobsUIState.SomethingWrong -> requireView().showSomethingWrong()
                        SavedJobsUIState.SavedJobEffects -> {
                            // Asks the parent to refresh before the confirmation snackbar is
                            // shown.
                            savedJobsParent.refresh()
                            requireView().showSmallSnackbar(
                                text = getString(R.string.unSaveJobActionSuccessMessage),
                                iconRes = R.drawable.ic_check,
                                tintColor = resources.getColor(R.color.successTickColor, null),
                                snackbarDuration = SnackbarDuration.SHORT
                            )
                        }
                        is SavedJobsUIState.SavedJobApplyEvent -> {
                            findNavController().navigateSafeDirections(
                                SavedJobsNavigation.toSubmitApplication(
                                    SubmitApplicationParameter(
                                        application = effect.application,
                                        source = effect.source,
                                        forceReapply = false
                                    )
                                )
                            )
                        }
                    }
                }
        }

        // Updates arriving while the placeholder adapter is shown are skipped here. The next
        // SavedJobsLoaded event installs the real adapter and submits the current value.
        viewLifecycle.launch {
            viewModel.pagingData.collect { pagingData ->
                val currentAdapter = vb.jobsRecyclerView.adapter
                if (currentAdapter is JobsByStateListAdapter) {
                    currentAdapter.submitList(pagingData)
                    loadMoreIfAtEnd()
                }
            }
        }
    }

    private fun setupAdapter(pagingData: PagedList<JobByStateListViewObject>?) {
        // Builds the list adapter only once. Later data goes through submitList on that same
        // instance.
        if (vb.jobsRecyclerView.adapter !is JobsByStateListAdapter) {
            val newAdapter = JobsByStateListAdapter(
                onClicked = { job: JobByStateListViewObject ->
                    findNavController().navigateSafeDirections(
                        SavedJobsNavigation.toJobDetails(
                            jobId = job.id,
                            source = UserCameToJobFrom.SavedJobs,
                            forceReapply = false
                        )
                    )
                },
                onRemoveFromSavedJobsList = viewModel::unSaveJob,
                onApply = viewModel::onEasyApplyClicked
            )
            // The list is submitted before the swap, so the new adapter starts with data rather
            // than empty.
            newAdapter.submitList(pagingData)
            vb.jobsRecyclerView.swapAdapter(newAdapter, false)
        }
    }

    private fun setupSwipeToUnsave() {
        val swipeToUnsaveCallback = SwipeActionCallback(vb.jobsRecyclerView)
        // Only JobStateViewHolder rows can be swiped. Other rows never reach jobAtPosition.
        swipeToUnsaveCallback.setAllowFunction { it is JobStateViewHolder }
        swipeToUnsaveCallback.setRightSwipeView(R.layout.swipe_unsave_job) {
            val job = jobAtPosition(it)
            viewModel.unSaveJob(job.id)
        }
        ItemTouchHelper(swipeToUnsaveCallback).attachToRecyclerView(vb.jobsRecyclerView)
    }

    private fun jobAtPosition(swipePosition: Int): JobByStateListViewObject {
        // The cast assumes the list adapter is installed, which the swipe filter above relies on.
        return (vb.jobsRecyclerView.adapter as JobsByStateListAdapter).getJobAt(swipePosition)
    }

    private fun showLoadingPlaceholders() {
        // Shows 25 placeholder rows. Any installed list adapter is replaced, so the next data goes
        // through setupAdapter.
        vb.jobsRecyclerView.swapAdapter(PlaceholderAdapter(25), false)
    }

    /**
     * Handles both the first load, which installs the adapter, and later updates. A null list is
     * passed through unchanged.
     */
    private fun submitPagingData(pagingData: PagedList<JobByStateListViewObject>?) {
        val currentAdapter = vb.jobsRecyclerView.adapter
        if (currentAdapter is JobsByStateListAdapter) {
            currentAdapter.submitList(pagingData)
        } else {
            setupAdapter(pagingData)
        }
        loadMoreIfAtEnd()
    }
}
