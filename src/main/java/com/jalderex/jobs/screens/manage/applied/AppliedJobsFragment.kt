/*
 * Shows applied jobs in a RecyclerView, fed by an injected view model. Each resume asks the view
 * model to refresh. Its LiveData then drives the screen: resultsCount goes to showResults and
 * pagingData goes to showAppliedJobs. Both methods reveal the list, hide the empty-state group and
 * swap the RecyclerView's adapter. The adapter installed at that moment is the shared state:
 * showAppliedJobs reuses it only if it is an AppliedJobsAdapter. One-off view model events become
 * snackbars, and tapping a job opens its details screen.
 */
package com.jalderex.jobs.screens.manage.applied

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.trackEvent
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showInfo
import com.jalderex.jobs.core.extensions.observeEvents
import com.jalderex.jobs.core.navigation.navigateSafe
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.screens.jobs.application.UserCameToJobFrom
import com.jalderex.jobs.screens.jobs.details.JobDetailsArgs
import com.jalderex.jobs.screens.jobs.result.ui.list.ResultsListAdapter
import com.jalderex.jobs.screens.manage.applied.ui.list.AppliedJobsAdapter
import org.koin.android.ext.android.inject

class AppliedJobsFragment : BaseFragment() {

    /**
     * Resolved lazily through Koin on first access.
     */
    val viewModel: AppliedJobsViewModel by inject()

    override val screenName = "MyApplicationsView"
    override val layoutId = R.layout.fragment_applied_jobs

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from job details reloads the data.
        viewModel.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set once here, before any observer can install an adapter.
        requireView()
            .findViewById<RecyclerView>(R.id.appliedJobsListRecyclerView)
            .layoutManager = LinearLayoutManager(context)

        viewModel.resultsCount.observe(
            viewLifecycleOwner,
            Observer { showResults(it) }
        )

        // Observe pagingData and show the applied jobs list
        viewModel.pagingData.observe(viewLifecycleOwner, Observer { showAppliedJobs() })

        // Tied to the view lifecycle, so snackbars are only raised while requireView() has a view.
        observeEvents(viewModel.events, viewLifecycleOwner) {
            handleEvent(it)
        }

        requireView()
            .findViewById<MaterialToolbar>(R.id.appliedJobsToolbar)
            .setNavigationOnClickListener {
                navigateUp()
                trackEvent("back_arrow_tapped", AnalyticsEventType.TAP)
            }
    }

    /**
     * Only ShowErrorWithRetry carries a callback, which the snackbar action invokes.
     */
    fun handleEvent(event: AppliedJobsEvent) = when (event) {
        ShowInfo -> showInfo(requireView())
        ShowError -> showError(requireView())
        is ShowErrorWithRetry -> showError(requireView()) {
            event.retry()
        }
    }

    fun showResults(integer: Int?) {
        requireView()
            .findViewById<View>(R.id.appliedJobsListRecyclerView)
            .visibility = View.VISIBLE
        requireView()
            .findViewById<View>(R.id.appliedJobsNoApplicationsGroup)
            .visibility = View.GONE

        // A null count still flips visibility but keeps the installed adapter. A count of 3
        // replaces whatever is installed with ResultsListAdapter(3).
        if (integer != null) {
            requireView()
                .findViewById<RecyclerView>(R.id.appliedJobsListRecyclerView)
                .swapAdapter(
                    ResultsListAdapter(
                    integer
                    ), false
                )
        }
    }

    /**
     * Ignores the emitted value and reads pagingData.value instead.
     */
    fun showAppliedJobs() {
        requireView()
            .findViewById<View>(R.id.appliedJobsListRecyclerView)
            .visibility = View.VISIBLE
        requireView()
            .findViewById<View>(R.id.appliedJobsNoApplicationsGroup)
            .visibility = View.GONE

        val recyclerView = requireView()
            .findViewById<RecyclerView>(R.id.appliedJobsListRecyclerView)
        val installed = recyclerView.adapter
        // Any other adapter, or none, falls through to building a new AppliedJobsAdapter. This
        // includes a ResultsListAdapter left by showResults.
        if (installed is AppliedJobsAdapter) {
            viewModel.pagingData.value?.let {
                installed.submitList(it)
            }
            return
        }

        // The tap callback passes the job's id, the APPLIED_JOBS origin and false into the details
        // arguments.
        val adapter = AppliedJobsAdapter { job ->
            trackEvent("job_tapped", AnalyticsEventType.TAP)
            findNavController().navigateSafe(
                R.id.action_appliedJobsFragment_to_jobDetailsFragment,
                JobDetailsArgs(
                    job.jobId,
                    UserCameToJobFrom.APPLIED_JOBS,
                    false
                ).toBundle()
            )
        }

        // With no value yet, the new adapter is still installed, just empty.
        viewModel.pagingData.value?.let {
            adapter.submitList(it)
        }

        // Passing false skips removing and recycling the current item views before the swap.
        requireView()
            .findViewById<RecyclerView>(R.id.appliedJobsListRecyclerView)
            .swapAdapter(adapter, false)
    }

}
