/*
 * Shows the user's hidden jobs in a RecyclerView and lets a left swipe unhide one. Events from the
 * presenter's stateFlow either show loading placeholders or push the current pagedJobs value into
 * the list. Effects from effectsFlow show error snackbars. Every data change then re-checks
 * whether the whole list fits on screen and tells the parent fragment to enable or disable its
 * header scrolling. Each onResume asks the presenter to reload the stored jobs.
 */
package com.jalderex.jobs.feature.saved.hiddenTab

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
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showSmallSnackbar
import com.jalderex.jobs.components.ui.utils.SwipeActionCallback
import com.jalderex.jobs.components.ui.utils.awaitPost
import com.jalderex.jobs.databinding.RecyclerViewBinding
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.jobs.result.ui.list.PlaceholderAdapter
import com.jalderex.jobs.feature.saved.SavedJobsActions
import com.jalderex.jobs.feature.saved.SavedJobsFragmentDirections
import com.jalderex.jobs.feature.saved.SavedJobsViewModel
import com.jalderex.jobs.feature.saved.list.JobByStateListViewObject
import com.jalderex.jobs.feature.saved.list.JobStateViewHolder
import com.jalderex.jobs.feature.saved.list.JobListAdapter
import com.jalderex.jobs.feature.saved.list.SavedListItem
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HiddenJobsTabFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_saved_tab_jobs

    /**
     * The parent fragment must implement SavedJobsActions, or the first access throws
     * ClassCastException.
     */
    private val savedJobsParent by lazy { requireParentFragment() as SavedJobsActions }

    /**
     * Resolved through Koin's viewModel() delegate, so the presenter outlives configuration
     * changes of this fragment.
     */
    private val viewModel: HiddenJobsTabPresenter by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The swipe helper is attached before any collector runs, so it is active for whichever
        // adapter is installed later.
        setupRecyclerView()

        viewLifecycle.launch {
            viewModel.stateFlow.collect { event ->
                when (event) {
                    is SavedJobsViewModel.SavedJobsEvent.Loaded -> {
                        // Loaded, Error and loading events all show the current pagedJobs value,
                        // so an error still leaves the last paged data on screen.
                        submitData(viewModel.pagedJobs.value)
                    }

                    is SavedJobsViewModel.SavedJobsEvent.Error -> {
                        submitData(viewModel.pagedJobs.value)
                    }

                    SavedJobsViewModel.SavedJobsEvent.SavedJobsLoadingState -> {
                        submitData(viewModel.pagedJobs.value)
                    }

                    SavedJobsViewModel.SavedJobsEvent.Initial -> {
                        // Only the Initial event shows placeholders, and that swap drops the
                        // current JobListAdapter.
                        showLoadingPlaceholders()
                    }
                }
            }
        }

        viewLifecycle.launch {
            viewModel.effectsFlow.collectConsumable {
                when (it) {
                    SavedJobsViewModel.SavedJobsState.ConnectionError -> {
                        // Connection and generic errors are reported as snackbars on the
                        // fragment's root view.
                        showNoInternet(requireView())
                    }

                    SavedJobsViewModel.SavedJobsState.GenericError -> {
                        showSomethingWrong(requireView())
                    }

                    is SavedJobsViewModel.SavedJobsState.OpenSubmitApplication -> {
                        // This tab treats OpenSubmitApplication as unreachable, and error() throws
                        // IllegalStateException if it arrives.
                        error("Should not be happened!")
                    }

                    // SavedJobEffects needs no reaction in this tab.
                    SavedJobsViewModel.SavedJobsState.SavedJobEffects -> Unit
                }
            }
        }

        viewLifecycle.launch {
            // Data is forwarded only once a JobListAdapter is installed; before that, data
            // reaches the list through submitData from the events.
            viewModel.pagedJobs.collect { pagingData ->
                if (binding.list.adapter is JobListAdapter) {
                    (binding.list.adapter as JobListAdapter).submitList(pagingData)
                    updateHeaderScroll()
                }
            }
        }
    }

    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(RecyclerViewBinding::bind)

    /**
     * Reuses the installed list adapter or creates one, then always updates the parent's
     * header scrolling.
     */
    fun submitData(data: PagedList<SavedListItem>) {
        if (binding.list.adapter is JobListAdapter) {
            (binding.list.adapter as JobListAdapter).submitList(data)
        } else {
            // Covers the first data after the placeholders, when the list still holds a
            // PlaceholderAdapter or no adapter.
            initAdapter(data)
        }

        updateHeaderScroll()
    }

    private fun initAdapter(data: PagedList<SavedListItem>) {
        // The type is checked again here, so a call made while a JobListAdapter is installed
        // changes nothing.
        if (binding.list.adapter !is JobListAdapter) {
            // The false flag stops RecyclerView from removing and recycling the existing views
            // during the swap.
            binding.list.swapAdapter(
                JobListAdapter(
                    jobClickListener = {
                        findNavController().navigateSafeDirections(
                            SavedJobsFragmentDirections.toJobDetails(
                                jobId = it.id,
                                source = UserCameToJobFrom.HiddenJobs,
                                showSimilarJobs = false
                            )
                        )
                    }
                ).apply {
                    // Data is submitted before the swap, so the new adapter shows rows as soon as
                    // it is attached.
                    this.submitList(data)
                },
                false
            )
        }
    }

    private fun setupRecyclerView() {
        val swipeFactory = SwipeActionCallback(binding.list)
            .apply {
                // Only JobStateViewHolder rows can be swiped, so placeholder rows ignore the
                // gesture.
                setAllowFunction { it is JobStateViewHolder }
                setLeftSwipeView(R.layout.swipe_unhide_job) { position ->
                    val job = getJobAt(position)
                    viewLifecycle.launch {
                        viewModel.unhideJob(job.id)
                        // The success snackbar appears only after unhideJob returns without
                        // throwing.
                        showUnhideSuccessSnackbar()
                    }
                }
            }

        ItemTouchHelper(swipeFactory).attachToRecyclerView(binding.list)
    }

    private fun showUnhideSuccessSnackbar() {
        showSmallSnackbar(
            view = requireView(),
            primaryText = getString(R.string.unHideJobActionSuccessMessage),
            iconRes = R.drawable.ic_check,
            iconTint = resources.getColor(R.color.successTickColor, null),
            duration = SnackbarDuration.SHORT,
        )
    }

    private fun showLoadingPlaceholders() {
        // A 25-row PlaceholderAdapter replaces the list adapter, so the next submitData finds no
        // JobListAdapter and builds a fresh one through initAdapter.
        binding.list.swapAdapter(PlaceholderAdapter(25), false)
    }

    /**
     * The cast needs a JobListAdapter installed and throws ClassCastException while the
     * PlaceholderAdapter is in place.
     */
    private fun getJobAt(position: Int) = (binding.list.adapter as JobListAdapter).getJobAt(position)

    fun updateHeaderScroll() {
        viewLifecycle.launch {
            // The visible positions are read only after awaitPost resumes, not right after the
            // data is submitted.
            binding.list.awaitPost()
            // The cast assumes the list uses a LinearLayoutManager.
            val lm = binding.list.layoutManager as LinearLayoutManager
            val adapter = binding.list.adapter
            // disableHeaderScroll() runs only when the adapter exists, the first fully visible position is 0 and
            // the last fully visible one is the last item, e.g. 9 with 10 items; every other case, including a null adapter,
            // calls enableHeaderScroll().
            if (lm.findFirstCompletelyVisibleItemPosition() == 0 &&
                adapter != null && lm.findLastCompletelyVisibleItemPosition() + 1 == adapter.itemCount
            ) {
                savedJobsParent.disableHeaderScroll()
            } else {
                savedJobsParent.enableHeaderScroll()
            }
        }
    }

    /**
     * Runs on every resume, including a return from job details.
     */
    override fun onResume() {
        super.onResume()
        viewLifecycle.launch {
            // The reload is launched in a coroutine, so its results reach the list through
            // stateFlow and pagedJobs rather than through this call.
            viewModel.reloadStoredJobs()
        }
    }
}
