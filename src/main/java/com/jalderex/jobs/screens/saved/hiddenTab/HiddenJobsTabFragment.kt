/*
 * Shows the user's hidden jobs as a paged list in which swiping a row unhides the job and tapping
 * a row opens its details. State events from the view model drive the adapter: Loading swaps in a
 * placeholder adapter, and Refresh, Cached and Updated resubmit the current paged list, building
 * the real adapter if it is missing. A separate collector pushes new paged lists into an existing
 * real adapter only. After each submit, checkListPosition reports to the grandparent
 * SavedJobsParent whether the list sits at its top, and onResume asks the view model to refresh.
 */
package com.jalderex.jobs.screens.saved.hiddenTab

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.components.ui.snackbar.SnackbarLength
import com.jalderex.jobs.components.ui.snackbar.showDefaultSnackbar
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.navigation.safeNavigate
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.RecyclerSwipeHelper
import com.jalderex.jobs.core.ui.utils.awaitIdle
import com.jalderex.jobs.databinding.FragmentHiddenTabJobsBinding
import com.jalderex.jobs.screens.jobs.application.UserCameToJobFrom
import com.jalderex.jobs.screens.jobs.details.JobDetailsArgs
import com.jalderex.jobs.screens.jobs.result.ui.list.LoadingPlaceholderItem
import com.jalderex.jobs.screens.saved.SavedJobsParent
import com.jalderex.jobs.screens.saved.SavedJobsViewModel
import com.jalderex.jobs.screens.saved.list.JobsByStateListAdapter
import com.jalderex.jobs.screens.saved.list.SavedJobItem
import com.jalderex.jobs.screens.saved.list.SavedJobViewHolder
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HiddenJobsTabFragment : BaseFragment() {
    override val screenTitle: String
        get() = "HiddenJobsView"

    override val layoutId: Int
        get() = R.layout.fragment_hidden_tab_jobs

    private val viewModel: HiddenJobsViewModel by viewModel()
    private val vb by viewBinding { FragmentHiddenTabJobsBinding.bind(it.requireView()) }
    private var savedJobsParent: SavedJobsParent? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws if either ancestor is missing. If the grandparent is not a
        // SavedJobsParent, savedJobsParent stays null and the position callbacks are skipped.
        val fragment = requireParentFragment().requireParentFragment()
        if (fragment is SavedJobsParent) savedJobsParent = fragment

        vb.hiddenJobsRecyclerView.layoutManager = LinearLayoutManager(context)
        // The swipe helper is attached before any adapter exists, so it keeps working across every
        // swapAdapter call below.
        setupSwipeToUnhide()

        viewLifecycleScope().g {
            viewModel.state.collect {
                when (it) {
                    // Placeholders replace the real adapter, so the next submit finds no
                    // JobsByStateListAdapter and builds a fresh one through initAdapter.
                    SavedJobsViewModel.Event.Loading -> jobLoading()
                    SavedJobsViewModel.Event.Refresh -> viewModel.pagingData.value.submit()
                    is SavedJobsViewModel.Event.Cached -> viewModel.pagingData.value.submit()
                    is SavedJobsViewModel.Event.Updated -> viewModel.pagingData.value.submit()
                }
            }
        }

        viewLifecycleScope().g {
            viewModel.snackbarEvents.collectEvents { snackbarState ->
                when (snackbarState) {
                    SavedJobsViewModel.SnackbarState.Default -> showDefaultSnackbar(requireView())
                    SavedJobsViewModel.SnackbarState.Error -> showErrorSnackbar(requireView())
                }
            }
        }

        viewLifecycleScope().g {
            // While placeholders are shown, the safe cast yields null, so neither submitList nor
            // checkListPosition runs. The list then waits for a state event to rebuild the
            // adapter.
            viewModel.pagingData.collect {
                (vb.hiddenJobsRecyclerView.adapter as? JobsByStateListAdapter)?.submitList(it)
                    ?.also { checkListPosition() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleScope().g {
            viewModel.refresh()
        }
    }

    /**
     * This is the only path that creates the real adapter. Both state collectors use it, so the
     * first non-Loading event always ends with a JobsByStateListAdapter installed.
     */
    private fun PagedList<SavedJobItem>.submit() {
        if (vb.hiddenJobsRecyclerView.adapter is JobsByStateListAdapter) {
            (vb.hiddenJobsRecyclerView.adapter as? JobsByStateListAdapter)?.submitList(this)
        } else {
            initAdapter(this)
        }
        checkListPosition()
    }

    private fun setupSwipeToUnhide() {
        val recyclerView = vb.hiddenJobsRecyclerView

        val swipeHelper = RecyclerSwipeHelper(recyclerView).apply {
            setViewHolderFilter { it is SavedJobViewHolder } // only swipe saved/hidden list items
            setSwipeAction(R.layout.swipe_unhide_job) { pos ->
                val job = jobAt(pos)
                track(
                    this@HiddenJobsTabFragment,
                    "unhide_job_swiped",
                    AnalyticsEventType.SWIPE
                )
                // The success snackbar and the "unhide_job" event follow unhideJob in order. If
                // that call throws, neither of them runs.
                this@HiddenJobsTabFragment.viewLifecycleScope().launch {
                    viewModel.unhideJob(job.jobId)
                    showUnhideSuccess()
                    track(
                        this@HiddenJobsTabFragment,
                        "unhide_job",
                        AnalyticsEventType.KEY
                    )
                }
            }
        }

        ItemTouchHelper(swipeHelper).attachToRecyclerView(recyclerView)
    }

    private fun showUnhideSuccess() {
        showSnackbar(
            view = requireView(),
            length = SnackbarLength.SHORT,
            iconColor = resources.getColor(R.color.successTickColor, null),
            message = getString(R.string.unHideJobActionSuccessMessage),
            iconRes = R.drawable.ic_check
        )
    }

    private fun initAdapter(pagingData: PagedList<SavedJobItem>) {
        // swapAdapter with false keeps the current views in the pool instead of removing and
        // recycling them first. The guard stops a second adapter from replacing one that is
        // already installed.
        if (vb.hiddenJobsRecyclerView.adapter !is JobsByStateListAdapter) vb.hiddenJobsRecyclerView.swapAdapter(
            JobsByStateListAdapter { savedJob ->
                track(this, "job_tapped", AnalyticsEventType.TAP)
                findNavController(requireActivity(), R.id.mainNavigationHost)
                    .safeNavigate(
                        R.id.action_savedJobsFragment_to_jobDetailsFragment,
                        JobDetailsArgs(
                            savedJob.jobId,
                            UserCameToJobFrom.HIDDEN_JOBS,
                            fromDeepLink = false
                        ).toBundle()
                    )
            }.apply { submitList(pagingData) }, false
        )
    }

    private fun checkListPosition() {
        viewLifecycleScope().g {
            // Waiting until the RecyclerView is idle makes the layout manager read positions after
            // the new list has been laid out.
            awaitIdle(vb.hiddenJobsRecyclerView)
            val layoutManager = vb.hiddenJobsRecyclerView.layoutManager as LinearLayoutManager
            // Both conditions must hold. For example, with 5 items, onListAtTop runs only when
            // q2() is 0 and v2() is 4 (4 + 1 == 5). With no adapter, 0 + 1 is compared to null, so
            // onListScrolled runs.
            if (layoutManager.q2() == 0 &&
                (vb.hiddenJobsRecyclerView.adapter?.let { layoutManager.v2() } ?: 0) + 1 == vb.hiddenJobsRecyclerView.adapter?.itemCount
            ) {
                savedJobsParent?.onListAtTop()
            } else {
                savedJobsParent?.onListScrolled()
            }
        }
    }

    private fun jobLoading() {
        // The 25 placeholder rows fill the list until real data arrives.
        vb.hiddenJobsRecyclerView.swapAdapter(LoadingPlaceholderItem(count = 25), false)
    }

    /**
     * The unchecked cast throws ClassCastException if the placeholder adapter is installed when a
     * swipe lands.
     */
    private fun jobAt(position: Int) =
        (vb.hiddenJobsRecyclerView.adapter as JobsByStateListAdapter).getJobItem(position)
}
