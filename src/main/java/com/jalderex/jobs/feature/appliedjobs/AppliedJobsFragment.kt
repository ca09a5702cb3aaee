/*
 * Shows one tab of the user's applied jobs as a paged list, as placeholder rows while loading, or
 * as an empty-state message. The view model is built with the tab from the fragment arguments and
 * refreshed on every resume. Its uiStateFlow decides which of those three views is visible,
 * pagedJobsLiveData feeds the list, and eventsLiveData drives snackbars. The RecyclerView swaps
 * between a PlaceholderAdapter and an AppliedJobsAdapter, and paging data only reaches the latter.
 * A parent fragment that implements AppliedJobsTabs receives scroll deltas and adds its tab height
 * to the list's top padding.
 */
package com.jalderex.jobs.feature.appliedjobs

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.GONE
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.VISIBLE
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.AppliedJobsEmptyListBinding
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.appliedjobs.container.AppliedJobsContainerFragmentDirections
import com.jalderex.jobs.feature.appliedjobs.container.AppliedJobsTab
import com.jalderex.jobs.feature.appliedjobs.container.AppliedJobsTabs
import com.jalderex.jobs.feature.appliedjobs.ui.list.AppliedJobListViewObject
import com.jalderex.jobs.feature.appliedjobs.ui.list.AppliedJobsAdapter
import com.jalderex.jobs.feature.appliedjobs.ui.list.CvReviewNavigator
import com.jalderex.jobs.feature.jobs.result.ui.list.PlaceholderAdapter
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.observeConsumable
import com.jalderex.jobs.utils.kotlin.KotlinUtils.exhaustive
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppliedJobsFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_applied_jobs

    private val binding: AppliedJobsEmptyListBinding by viewBinding(
        AppliedJobsEmptyListBinding::bind
    )

    /**
     * The tab is read from the "ARG_APPLIED_JOBS_TAB" argument and falls back to
     * AppliedJobsTab.All when there are no arguments or the key is absent.
     */
    private val viewModel: AppliedJobsViewModel by viewModel {
        parametersOf(
            arguments?.getParcelable<Parcelable>(
                "ARG_APPLIED_JOBS_TAB"
            ) ?: AppliedJobsTab.All
        )
    }

    /**
     * Stays null when the parent fragment is not an AppliedJobsTabs; scroll forwarding and the
     * extra top padding are then skipped.
     */
    private var tabs: AppliedJobsTabs? = null

    /**
     * Chains the title between the image and the note and pins the note to the parent bottom. Only
     * the passed set is edited, so nothing changes on screen until showEmptyState calls applyTo.
     */
    private fun applyConstraintsWithImage(constraints: ConstraintSet) {
        // will use the image as the reference point
        constraints.connect(
            binding.noApplicationsTextView.id,
            TOP,
            binding.emptyListImage.id,
            BOTTOM
        )
        constraints.connect(
            binding.noApplicationsTextView.id,
            BOTTOM,
            binding.noApplicationsNoteTextView.id,
            TOP
        )
        constraints.connect(
            binding.noApplicationsNoteTextView.id,
            BOTTOM,
            PARENT_ID,
            BOTTOM
        )
        constraints.setMargin(
            binding.noApplicationsTextView.id,
            TOP,
            resources.getDimensionPixelOffset(R.dimen.appliedJobsEmptyDescriptionWithImageMargin)
        )
    }

    /**
     * Clears both bottom constraints because the set is cloned from the live layout. A chain left
     * by an earlier image layout would otherwise still pull the texts downward.
     */
    private fun applyConstraintsWithoutImage(constraints: ConstraintSet) {
        // will use the parent as the reference point
        constraints.connect(
            binding.noApplicationsTextView.id,
            TOP,
            PARENT_ID,
            TOP
        )
        constraints.setMargin(
            binding.noApplicationsTextView.id,
            TOP,
            resources.getDimensionPixelOffset(R.dimen.appliedJobsEmptyDescriptionMargin)
        )
        constraints.clear(binding.noApplicationsTextView.id, BOTTOM)
        constraints.clear(binding.noApplicationsNoteTextView.id, BOTTOM)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from job details reloads the list.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupRecyclerView, which reads tabs for the extra padding.
        findParentTabs()
        setupRecyclerView()
        binding.listRecyclerView.layoutManager = LinearLayoutManager(context)

        observeUiState()
        // Data is submitted only while the AppliedJobsAdapter is attached. Pages that arrive while
        // the placeholder adapter is shown are skipped here, and setupAdapter later submits the
        // latest value itself.
        viewModel.pagedJobsLiveData.observe(viewLifecycleOwner) { appliedJobsPagingData ->
            binding.listRecyclerView.adapter?.let { existingAdapter ->
                if (existingAdapter is AppliedJobsAdapter) {
                    existingAdapter.submitList(appliedJobsPagingData)
                }
            }
        }
        viewModel.eventsLiveData
            .observeConsumable(viewLifecycleOwner) { event ->
                handleViewEvent(event)
            }
    }

    private fun findParentTabs() {
        (parentFragment as? AppliedJobsTabs)?.let {
            tabs = it
        }
    }

    /**
     * NoOpEvent shows the generic error with no action. The retryable variant attaches a retry
     * action that calls event.invokeRetry().
     */
    private fun handleViewEvent(event: AppliedJobsViewModel.Event) {
        when (event) {
            AppliedJobsViewModel.Event.ConnectionErrorEvent -> {
                showNoInternet(requireView())
            }
            AppliedJobsViewModel.Event.NoOpEvent -> {
                showSomethingWrong(requireView())
            }
            is AppliedJobsViewModel.Event.SomethingWentWrongRetryableError -> {
                showSomethingWrong(requireView()) {
                    event.invokeRetry()
                }
            }
        }
    }

    private fun showList() {
        binding.listRecyclerView.isVisible = true
        binding.noApplicationsGroup.isGone = true
        binding.emptyListImage.isGone = true
    }

    /**
     * The collection runs through launchWhenStarted on viewLifecycle. Idle, Loaded and
     * NextPageLoadedRetryableError all only ensure the real adapter is attached. Because
     * .exhaustive is applied, the when is an expression, so every UiState subtype must have a
     * branch.
     */
    private fun observeUiState() {
        viewLifecycle.launchWhenStarted {
            viewModel.uiStateFlow.collect { state ->
                when (state) {
                    is AppliedJobsViewModel.UiState.Idle,
                    is AppliedJobsViewModel.UiState.NextPageLoadedRetryableError,
                    is AppliedJobsViewModel.UiState.Loaded -> {
                        setupAdapter()
                    }
                    is AppliedJobsViewModel.UiState.Loading -> {
                        showLoading(state.totalNumberOfAppliedJobs)
                    }
                    is AppliedJobsViewModel.UiState.EmptyList -> {
                        showEmptyState(state.appliedJobsTab)
                    }
                }.exhaustive
            }
        }
    }

    /**
     * Works on a copy of the root layout's constraints and applies it in one step at the end. For
     * example, with Closed the image stays gone, the title hangs from the parent top with
     * appliedJobsEmptyDescriptionMargin, the list is gone and the group is shown.
     */
    private fun showEmptyState(tab: AppliedJobsTab) {
        val constraints = ConstraintSet()
        constraints.clone(binding.rootLayout)

        val (title, note) = when (tab) {
            AppliedJobsTab.All -> {
                applyConstraintsWithImage(constraints)
                Pair(
                    R.string.appliedJobsNoApplicationsYet,
                    R.string.appliedJobsNoApplicationsYetNote
                )
            }
            AppliedJobsTab.Opened -> {
                applyConstraintsWithoutImage(constraints)
                Pair(
                    R.string.appliedJobsNoOpenApplicationsYet,
                    R.string.appliedJobsNoOpenApplicationsYetNote
                )
            }
            AppliedJobsTab.Closed -> {
                applyConstraintsWithoutImage(constraints)
                Pair(
                    R.string.appliedJobsNoClosedApplicationsYet,
                    R.string.appliedJobsNoClosedApplicationsYetNote
                )
            }
        }

        // Visibility is set on the ConstraintSet rather than on the views, because applyTo writes
        // the set's visibility back onto each view.
        constraints.setVisibility(binding.listRecyclerView.id, GONE)
        constraints.setVisibility(binding.noApplicationsGroup.id, VISIBLE)
        constraints.setVisibility(
            binding.emptyListImage.id,
            if (tab is AppliedJobsTab.All) {
                VISIBLE
            } else {
                GONE
            }
        )

        binding.noApplicationsTextView.setText(title)
        binding.noApplicationsNoteTextView.setText(note)

        constraints.applyTo(binding.rootLayout)
    }

    /**
     * When the total is known, that many placeholder rows are shown; a total of 3 gives
     * PlaceholderAdapter(3). A null total leaves whichever adapter is already attached.
     */
    private fun showLoading(totalNumberOfAppliedJobs: Int?) {
        showList()
        totalNumberOfAppliedJobs?.let { totalNumber ->
            binding.listRecyclerView.swapAdapter(
                PlaceholderAdapter(totalNumber),
                false
            )
        }
    }

    /**
     * The real adapter is created only when it is not yet attached. Repeated Loaded states
     * therefore keep the same adapter and its items instead of rebuilding them.
     */
    private fun setupAdapter() {
        showList()

        if (binding.listRecyclerView.adapter !is AppliedJobsAdapter) {
            val cvReviewNavigator = CvReviewNavigator(childFragmentManager)
            val appliedJobsAdapter = AppliedJobsAdapter(
                jobClickListener = { appliedJob ->
                    cvReviewNavigator.hideCvReview()
                    navigateToJobDetails(appliedJob)
                },
                cvReviewTransactionHandler = cvReviewNavigator
            )

            // Fills the new adapter with the latest paging value, which the observer in
            // onViewCreated skipped while the placeholder adapter was attached.
            viewModel.pagedJobsLiveData.value?.let { pagingData ->
                appliedJobsAdapter.submitList(pagingData)
            }
            binding.listRecyclerView.swapAdapter(
                appliedJobsAdapter,
                false
            )
        }
    }

    private fun setupRecyclerView() {
        binding.listRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Passes only the vertical delta, so the parent can react to scrolling up or down.
                tabs?.onScrolled(dy)
            }
        })
        // Adds the parent's tab height to the existing top padding so the first row starts below
        // the tabs; the padding is unchanged when there are no parent tabs.
        binding.listRecyclerView.setPadding(
            binding.listRecyclerView.paddingStart,
            binding.listRecyclerView.paddingTop + (tabs?.getTabsHeight() ?: 0),
            binding.listRecyclerView.paddingEnd,
            binding.listRecyclerView.paddingBottom
        )
    }

    private fun navigateToJobDetails(appliedJob: AppliedJobListViewObject) {
        // Goes through the container's directions with similar jobs hidden and the source marked
        // as AppliedJobs.
        findNavController().navigateSafeDirections(
            AppliedJobsContainerFragmentDirections
                .actionToJobDetails(
                    jobId = appliedJob.id,
                    showSimilarJobs = false,
                    source = UserCameToJobFrom.AppliedJobs
                )
        )
    }
}
