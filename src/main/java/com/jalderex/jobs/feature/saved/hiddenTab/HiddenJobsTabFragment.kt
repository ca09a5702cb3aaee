package com.jalderex.jobs.feature.saved.hiddenTab

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.paging.g
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.SnackbarDuration
import com.jalderex.jobs.components.ui.snackbar.showDefaultSnackbar
import com.jalderex.jobs.components.ui.snackbar.showInfo
import com.jalderex.jobs.components.ui.snackbar.showSmallSnackbar
import com.jalderex.jobs.components.ui.utils.SwipeActionCallback
import com.jalderex.jobs.components.ui.utils.awaitPost
import com.jalderex.jobs.databinding.FragmentSavedTabJobsBinding
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.jobs.result.ui.list.PlaceholderAdapter
import com.jalderex.jobs.feature.saved.SavedJobsNavigation
import com.jalderex.jobs.feature.saved.SavedJobsParent
import com.jalderex.jobs.feature.saved.SavedJobsViewModel
import com.jalderex.jobs.feature.saved.list.JobByStateListViewObject
import com.jalderex.jobs.feature.saved.list.JobStateViewHolder
import com.jalderex.jobs.feature.saved.list.JobsByStateListAdapter
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HiddenJobsTabFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_saved_tab_jobs

    /**
     * The parent fragment must implement SavedJobsParent, or the first access throws
     * ClassCastException.
     */
    private val savedJobsParent by lazy { requireParentFragment() as SavedJobsParent }

    private val viewModel: HiddenJobsTabPresenter by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        viewLifecycle().b {
            viewModel.events().collect { event ->
                when (event) {
                    is SavedJobsViewModel.SavedJobsEvent.PagingReset -> {
                        // All three loading events resubmit the current paging value.
                        submitData(viewModel.pagingData().value)
                    }

                    is SavedJobsViewModel.SavedJobsEvent.PagingRefreshed -> {
                        submitData(viewModel.pagingData().value)
                    }

                    SavedJobsViewModel.SavedJobsEvent.SavedJobsLoadingState -> {
                        submitData(viewModel.pagingData().value)
                    }

                    SavedJobsViewModel.SavedJobsEvent.ScrollToTop -> {
                        scrollToTop()
                    }
                }
            }
        }

        viewLifecycle().b {
            viewModel.state().collectConsumable {
                when (it) {
                    SavedJobsViewModel.SavedJobsState.Refreshing -> {
                        requireView().showDefaultSnackbar()
                    }

                    SavedJobsViewModel.SavedJobsState.Failed -> {
                        requireView().showInfo()
                    }

                    is SavedJobsViewModel.SavedJobsState.SavedJobApplyEvent -> {
                        // This tab does not expect apply events; reaching here throws
                        // IllegalStateException.
                        error("Should not be happened!")
                    }

                    SavedJobsViewModel.SavedJobsState.SavedJobEffects -> Unit
                }
            }
        }

        viewLifecycle().b {
            // Data is forwarded only once a JobsByStateListAdapter is installed; before that, data
            // reaches the list through submitData from the events.
            viewModel.pagingData().collect { pagingData ->
                if (binding.jobsRecyclerView.adapter is JobsByStateListAdapter) {
                    (binding.jobsRecyclerView.adapter as JobsByStateListAdapter).g(pagingData)
                    loadMoreIfAtEnd()
                }
            }
        }
    }

    private val binding by viewBinding(FragmentSavedTabJobsBinding::bind)

    /**
     * Reuses the installed list adapter or creates one, then always checks whether the parent
     * should load or clear.
     */
    fun submitData(data: g<JobByStateListViewObject>) {
        if (binding.jobsRecyclerView.adapter is JobsByStateListAdapter) {
            (binding.jobsRecyclerView.adapter as JobsByStateListAdapter).g(data)
        } else {
            initAdapter(data)
        }

        loadMoreIfAtEnd()
    }

    private fun initAdapter(data: g<JobByStateListViewObject>) {
        if (binding.jobsRecyclerView.adapter !is JobsByStateListAdapter) {
            binding.jobsRecyclerView.swapAdapter(
                JobsByStateListAdapter(
                    openItem = {
                        navigateSafeDirections(
                            findNavController(),
                            SavedJobsNavigation.jobDetailsDirections(
                                id = it.id,
                                userCameToJobFrom = UserCameToJobFrom.HiddenJobs,
                                shouldOpenSimilarJobs = false
                            )
                        )
                    }
                ).apply {
                    this.g(data)
                },
                false
            )
        }
    }

    private fun setupRecyclerView() {
        val swipeFactory = SwipeActionCallback(binding.jobsRecyclerView)
            .apply {
                matchesPredicate { it is JobStateViewHolder }
                addLeftSwipe(R.layout.swipe_unhide_job) { position ->
                    val job = getJobAt(position)
                    viewLifecycle().launch {
                        viewModel.unhideJob(job.id)
                        // Shown only after unhideJob returns, inside the same coroutine.
                        showUnhideSuccessSnackbar()
                    }
                }
            }

        ItemTouchHelper(swipeFactory).attachToRecyclerView(binding.jobsRecyclerView)
    }

    private fun showUnhideSuccessSnackbar() {
        requireView().showSmallSnackbar(
            message = getString(R.string.unHideJobActionSuccessMessage),
            iconDrawableRes = R.drawable.ic_check,
            iconTintColor = resources.getColor(R.color.successTickColor, null),
            duration = SnackbarDuration.SHORT,
        )
    }

    private fun scrollToTop() {
        // A 25-row PlaceholderAdapter replaces the list adapter, so the next submitData finds no
        // JobsByStateListAdapter and builds a fresh one through initAdapter.
        binding.jobsRecyclerView.swapAdapter(PlaceholderAdapter(25), false)
    }

    private fun getJobAt(position: Int) = (binding.jobsRecyclerView.adapter as JobsByStateListAdapter).getJobAt(position)

    fun loadMoreIfAtEnd() {
        viewLifecycle().b {
            // Waits on awaitPost so the layout manager is read after the pending post on the list,
            // not while it is mid-update.
            awaitPost(binding.jobsRecyclerView)
            val lm = binding.jobsRecyclerView.layoutManager as LinearLayoutManager
            val adapter = binding.jobsRecyclerView.adapter
            // clear() runs only when the adapter exists, u2() is 0 and z2() points at the last
            // item, e.g. z2() of 9 with 10 items; every other case, including a null adapter,
            // calls load().
            if (lm.u2() == 0 &&
                adapter != null && lm.z2() + 1 == adapter.itemCount
            ) {
                savedJobsParent.clear()
            } else {
                savedJobsParent.load()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewLifecycle().b {
            // Reloads on every resume, not only when the view is first created.
            viewModel.loadSavedJobs()
        }
    }
}
