/*
 * Shows the user's saved jobs in a RecyclerView, driven by flows from SavedJobsTabViewModel. A
 * Loading event swaps in a placeholder adapter, while Loaded, Updated and Changed events submit
 * the view model's current paged list, building the real adapter the first time it is needed.
 * Swiping a saved job row unsaves it, then shows a confirmation snackbar and notifies the host
 * listener. After each list submission it waits for the RecyclerView to go idle and tells the host
 * to show or hide an end-of-list footer. Every resume asks the view model to refresh.
 */
package com.jalderex.jobs.screens.saved.savedTab

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import androidx.paging.PagedList
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.trackEvent
import com.jalderex.jobs.components.ui.snackbar.SnackbarLength
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showInfo
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.core.coroutines.CoroutineScopes
import com.jalderex.jobs.core.extensions.collectSafely
import com.jalderex.jobs.core.navigation.navigateSafe
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.RecyclerIdleAwaiter
import com.jalderex.jobs.core.ui.utils.RecyclerSwipeHelper
import com.jalderex.jobs.databinding.FragmentSavedTabJobsBinding
import com.jalderex.jobs.screens.jobs.application.UserCameToJobFrom
import com.jalderex.jobs.screens.jobs.details.JobDetailsArgs
import com.jalderex.jobs.screens.jobs.result.ui.list.LoadingPlaceholderItem
import com.jalderex.jobs.screens.saved.SavedJobsListener
import com.jalderex.jobs.screens.saved.SavedJobsParent
import com.jalderex.jobs.screens.saved.SavedJobsViewModel
import com.jalderex.jobs.screens.saved.list.JobsByStateListAdapter
import com.jalderex.jobs.screens.saved.list.SavedJobItem
import com.jalderex.jobs.screens.saved.list.SavedJobViewHolder
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedJobsTabFragment : BaseFragment() {
    /**
     * Handed to BaseFragment through getLayoutRes, and screenName through getScreenName.
     */
    private val layoutId = R.layout.fragment_saved_tab_jobs
    private val screenName = "SavedJobsView"

    /**
     * Both stay null unless the grandparent fragment implements the matching interface; every use
     * goes through a safe call, so a host without them simply gets no callbacks.
     */
    private var savedJobsParent: SavedJobsParent? = null
    private var savedJobsListener: SavedJobsListener? = null

    private val viewModel: SavedJobsTabViewModel by viewModel()
    private val vb: FragmentSavedTabJobsBinding by viewBinding(FragmentSavedTabJobsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws if either level is missing, so this fragment must always
        // sit two fragment levels below its host.
        val hostFragment = requireParentFragment().requireParentFragment()
        if (hostFragment is SavedJobsParent) {
            savedJobsParent = hostFragment
        }
        if (hostFragment is SavedJobsListener) {
            savedJobsListener = hostFragment
        }
        vb.savedJobsRecyclerView.layoutManager = LinearLayoutManager(context)
        setupSwipe()

        // The event only says when to redraw; Loaded, Updated and Changed all read
        // pagingData.value rather than carrying the list themselves.
        CoroutineScopes.forFragment(this).launchSafe {
            viewModel.events
                .collect {
                    when (it) {
                        SavedJobsViewModel.Event.Loaded ->
                            showJobs(viewModel.pagingData.value)
                        SavedJobsViewModel.Event.Loading ->
                            showLoadingPlaceholder()
                        is SavedJobsViewModel.Event.Updated ->
                            showJobs(viewModel.pagingData.value)
                        is SavedJobsViewModel.Event.Changed ->
                            showJobs(viewModel.pagingData.value)
                    }
                }
        }

        CoroutineScopes.forFragment(this).launchSafe {
            // Both branches call requireView, which throws if a state arrives while the fragment
            // has no view.
            viewModel.snackbarStates.collectSafely {
                when (it) {
                    SavedJobsViewModel.SnackbarState.Info -> {
                        showInfo(requireView())
                    }
                    SavedJobsViewModel.SnackbarState.Error -> {
                        showError(requireView())
                    }
                }
            }
        }

        // Submits only when the real adapter is already installed; while the placeholder is shown,
        // the emission is dropped and the next Loaded event installs the list instead.
        CoroutineScopes.forFragment(this).launchSafe {
            viewModel.pagingData.collect { pagingData ->
                (vb.savedJobsRecyclerView.adapter as? JobsByStateListAdapter)?.also {
                    it.submitList(pagingData)
                    checkListPosition()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CoroutineScopes.forFragment(this).launchSafe {
            viewModel.refresh()
        }
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun getScreenName(): String {
        return screenName
    }

    private fun setupSwipe() {
        val swipeHelper = RecyclerSwipeHelper(vb.savedJobsRecyclerView)
            .apply {
                // Restricting swipes to SavedJobViewHolder keeps placeholder rows from reaching
                // jobAt, whose hard cast needs the real adapter.
                setTargetFilter { it is SavedJobViewHolder }
                attachSwipeAction(R.layout.swipe_unsave_job) { position ->
                    val job = jobAt(position)
                    trackEvent("unsave_job_swiped", AnalyticsEventType.SWIPE)
                    CoroutineScopes.forFragment(this@SavedJobsTabFragment).launch {
                        // The snackbar, listener callback and second event run only after
                        // unsaveJob returns.
                        viewModel.unsaveJob(job.jobId)
                        showUnsaveSnackbar()
                        savedJobsListener?.onJobUnsaved()
                        trackEvent("unsave_job", AnalyticsEventType.KEY)
                    }
                }
            }
        ItemTouchHelper(swipeHelper).attachToRecyclerView(vb.savedJobsRecyclerView)
    }

    private fun showUnsaveSnackbar() {
        showSnackbar(
            view = requireView(),
            message = getString(R.string.unSaveJobActionSuccessMessage),
            icon = R.drawable.ic_check,
            textColor = resources.getColor(R.color.successTickColor, null),
            length = SnackbarLength.SHORT
        )
    }

    private fun createAdapter(it: PagedList<SavedJobItem>) {
        // Called from showJobs only when the cast there fails, so this check passes when the
        // placeholder or no adapter is set.
        if (vb.savedJobsRecyclerView.adapter !is JobsByStateListAdapter) {
            val adapter = JobsByStateListAdapter { job ->
                trackEvent("job_tapped", AnalyticsEventType.TAP)
                val navController = Navigation.findNavController(requireActivity(), R.id.mainNavigationHost)
                navController.navigateSafe(
                    actionId = R.id.action_savedJobsFragment_to_jobDetailsFragment,
                    args = JobDetailsArgs(
                        id = job.jobId,
                        userCameToJobFrom = UserCameToJobFrom.SAVED_JOBS,
                        autoApply = false
                    ).toBundle()
                )
            }
            // Replaces the placeholder adapter with the real one, already filled with the list.
            vb.savedJobsRecyclerView.swapAdapter(
                adapter.apply { submitList(it) },
                false
            )
        }
    }

    private fun jobAt(position: Int) =
        (vb.savedJobsRecyclerView.adapter as JobsByStateListAdapter).getItem(position)

    /**
     * submitList returns Unit, so the elvis branch runs only when the cast gives null, that is,
     * with no adapter or with the placeholder installed.
     */
    private fun showJobs(pagingData: PagedList<SavedJobItem>) {
        (vb.savedJobsRecyclerView.adapter as? JobsByStateListAdapter)
            ?.submitList(pagingData)
            ?: createAdapter(pagingData)
        checkListPosition()
    }

    // Shows the end-of-list footer only when the whole list is visible on screen.
    private fun checkListPosition() {
        CoroutineScopes.forFragment(this).launchSafe {
            // Waiting for idle lets the layout manager's values describe the newly submitted list
            // instead of the previous layout.
            RecyclerIdleAwaiter.awaitIdle(vb.savedJobsRecyclerView)
            with(vb.savedJobsRecyclerView.layoutManager as LinearLayoutManager) {
                // If the adapter is null, itemCount is null, so the comparison is false and the
                // footer is hidden.
                if (q2() == 0 && (vb.savedJobsRecyclerView.adapter?.itemCount == v2() + 1)) {
                    savedJobsParent?.showEndOfList()
                } else {
                    savedJobsParent?.hideEndOfList()
                }
            }
        }
    }

    private fun showLoadingPlaceholder() {
        // Removing the real adapter means the next showJobs finds no JobsByStateListAdapter and
        // builds a new one through createAdapter.
        vb.savedJobsRecyclerView.swapAdapter(
            LoadingPlaceholderItem(25),
            false
        )
    }
}
