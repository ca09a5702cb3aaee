/*
 * Shows every job-search filter in a bottom sheet and forwards each user action to
 * AllFiltersViewModel, which holds the filter state. View-based controls are redrawn by collecting
 * the view model's state flow into AllFiltersViewBinder. The salary type, more options and hide
 * areas are Compose views that collect the same flow themselves. One-off effects read from the
 * view model's events channel decide when the sheet closes: both apply effects publish a fragment
 * result under one request key and then dismiss, and GoBack only dismisses. Small lookup functions
 * turn checked chip IDs into domain enums and throw on any ID they do not list.
 */
package com.jalderex.jobs.feature.filters.presentation.all

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.databinding.AllFiltersBinding
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.domain.model.DistanceFilter
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.domain.model.PostedBy
import com.jalderex.jobs.feature.filters.presentation.all.components.HideFilterComponent
import com.jalderex.jobs.feature.filters.presentation.all.components.MoreOptionsFilterComponent
import com.jalderex.jobs.feature.filters.presentation.all.components.SalaryTypeFilterComponent
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.min

class AllFiltersDialog : BaseBottomSheetDialog() {

    companion object {

        /**
         * Packs the parameters into the arguments bundle so they survive fragment recreation; the
         * key must match the one read back by parameters below. AllFiltersParameters is
         * Parcelable, since getParcelable requires it.
         */
        fun newInstance(
            allFiltersParameters: AllFiltersParameters
        ) = AllFiltersDialog().apply {
            arguments = bundleOf(
                "ARG_ALL_FILTERS_PARAMETERS" to allFiltersParameters
            )
        }
    }

    override fun layoutResId(): Int = R.layout.layout_all_filters_bottom_sheet
    private val binding: AllFiltersBinding by viewBinding(AllFiltersBinding::bind)
    /**
     * Koin builds the view model lazily and receives the parsed parameters, which may be null, as
     * its injection parameter.
     */
    private val viewModel: AllFiltersViewModel by viewModel { parametersOf(parameters) }
    /**
     * Null when the dialog was created without newInstance or without that argument.
     */
    private val parameters: AllFiltersParameters? by lazy {
        arguments?.getParcelable<AllFiltersParameters>("ARG_ALL_FILTERS_PARAMETERS")
    }

    /**
     * A cancel (back press or touch outside) runs the default handling first and is then reported
     * to the view model.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // May be null; the binder receives it as given.
        val dialogFilterType = parameters?.dialogFilterType

        bindState(
            AllFiltersViewBinder(
                binding = binding,
                filterType = dialogFilterType,
                sectorListener = viewModel::toggleSector
            )
        )

        // These buttons only signal the view model; applying does not dismiss here, because the
        // sheet closes when the matching effect arrives in observeFilters.
        with(binding) {
            allFiltersClearAllButtonView.setOnClickListener { viewModel.clearAll() }
            allFiltersShowJobsButtonView.setOnClickListener { viewModel.applyFilters() }
            allFiltersCloseButtonView.setOnClickListener { viewModel.cancel() }
            sectorsFilterVisibilityGroup.sectorsShowAll.setOnClickListener { viewModel.toggleSectorExpand() }
        }

        // All of these run in onViewCreated, so listeners and collectors are attached to the
        // current view and binding each time the view is recreated.
        bindClickListeners()
        setupScrollListener()
        setupRemoteOnlyClick()
        observeFilters()

        with(binding.salaryTypeFilter) {
            // Ties the composition to the view tree lifecycle, so it is disposed with the
            // fragment's view rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // With an initial value of null nothing is drawn until the first state
                    // arrives; a null salaryState also leaves the area empty.
                    val state by viewModel.stateFlow.collectAsState(initial = null)
                    state?.salaryState?.let { salaryState ->
                        SalaryTypeFilterComponent(
                            salaryState = salaryState,
                            onAnnualClick = viewModel::selectAnnualSalary,
                            onHourlyClick = viewModel::selectHourlySalary,
                            onFromChange = viewModel::selectSalaryFrom,
                            onToChange = viewModel::selectSalaryTo
                        )
                    }
                }
            }
        }

        setupMoreOptions()
        setupHide()

        configureBottomSheet()
    }

    private fun bindState(binder: AllFiltersViewBinder) {
        // Each emitted state is passed whole to the binder, which redraws the view-based controls
        // from it.
        viewLifecycle.launch {
            viewModel.stateFlow.collect(binder::bind)
        }
    }

    private fun observeFilters() {
        viewLifecycle.launch {
            // receiveAsFlow consumes the channel, so each effect reaches exactly one collector and
            // is not replayed after the view is recreated.
            viewModel.eventsFlow.receiveAsFlow().collect { result ->
                when (result) {
                    is AllFiltersViewModel.FiltersEffect.ApplyFilters -> {
                        // Both apply effects use the same request key; the listener tells them
                        // apart by which bundle key, ARG_ALL_FILTERS_RESULT or
                        // ARG_NO_SECTORS_RESULT, holds the result.
                        setFragmentResult(
                            "REQUEST_KEY_ALL_FILTERS",
                            bundleOf("ARG_ALL_FILTERS_RESULT" to result.allFiltersResult)
                        )
                        dismiss()
                    }
                    is AllFiltersViewModel.FiltersEffect.ApplyFiltersWithNoSectorsResult -> {
                        setFragmentResult(
                            "REQUEST_KEY_ALL_FILTERS",
                            bundleOf("ARG_NO_SECTORS_RESULT" to result.allFiltersResult)
                        )
                        dismiss()
                    }
                    AllFiltersViewModel.FiltersEffect.GoBack -> {
                        dismiss()
                    }
                }
            }
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            // A checkable chip flips its own state before its click listener runs, so isChecked
            // here is the state after the tap, and the view model receives the new value for each
            // job type.
            jobTypeFilterVisibilityGroup.fullTimeJobChip.setOnClickListener {
                viewModel.toggleJobType(
                    JobType.FULL_TIME,
                    jobTypeFilterVisibilityGroup.fullTimeJobChip.isChecked
                )
            }
            jobTypeFilterVisibilityGroup.partTimeJobChip.setOnClickListener {
                viewModel.toggleJobType(
                    JobType.PART_TIME,
                    jobTypeFilterVisibilityGroup.partTimeJobChip.isChecked
                )
            }
            jobTypeFilterVisibilityGroup.temporaryJobChip.setOnClickListener {
                viewModel.toggleJobType(
                    JobType.TEMPORARY,
                    jobTypeFilterVisibilityGroup.temporaryJobChip.isChecked
                )
            }
            jobTypeFilterVisibilityGroup.permanentJobChip.setOnClickListener {
                viewModel.toggleJobType(
                    JobType.PERMANENT,
                    jobTypeFilterVisibilityGroup.permanentJobChip.isChecked
                )
            }
            jobTypeFilterVisibilityGroup.contractJobChip.setOnClickListener {
                viewModel.toggleJobType(
                    JobType.CONTRACT,
                    jobTypeFilterVisibilityGroup.contractJobChip.isChecked
                )
            }
            jobTypeFilterVisibilityGroup.graduateJobChip.setOnClickListener {
                viewModel.toggleJobType(
                    JobType.GRADUATE,
                    jobTypeFilterVisibilityGroup.graduateJobChip.isChecked
                )
            }
            // Posted-by chips follow the same pattern: each click sends its enum and the chip's
            // new checked state.
            allFiltersAgencyPostedChip.setOnClickListener {
                viewModel.togglePostedBy(PostedBy.AGENCY, allFiltersAgencyPostedChip.isChecked)
            }
            allFiltersEmployerPostedChip.setOnClickListener {
                viewModel.togglePostedBy(PostedBy.EMPLOYER, allFiltersEmployerPostedChip.isChecked)
            }
            allFiltersReedPostedChip.setOnClickListener {
                viewModel.togglePostedBy(PostedBy.REED, allFiltersReedPostedChip.isChecked)
            }

            // These groups report a single checked chip ID; the lookup functions below map it to
            // an enum and throw for any ID they do not list.
            datePostedFilterVisibilityGroup.allFiltersDatePostedChipGroup.setOnCheckedStateChangeListener { group, _ ->
                viewModel.selectDatePosted(postedDateFromChip(group.checkedChipId))
            }
            distanceFilterVisibilityGroup.chipGroup.setOnCheckedStateChangeListener { group, _ ->
                viewModel.selectDistance(distanceFromChip(group.checkedChipId))
            }
            sortByFilterVisibilityGroup.sortByChipGroup.setOnCheckedStateChangeListener { group, _ ->
                viewModel.selectSortBy(sortByFromChip(group.checkedChipId))
            }
        }
    }

    private fun setupScrollListener() {
        // getDimensionPixelSize gives whole pixels. The scaled offset is truncated by toInt before
        // the cap is applied; for example, scrollY 25 gives 7.5, which becomes 7 pixels of
        // elevation.
        val maxElevation =
            resources.getDimensionPixelSize(R.dimen.maxFiltersHeaderElevation)
        // Header elevation grows with the scroll offset, capped at the max elevation
        binding.allFiltersContentScrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.allFiltersHeaderLayoutView.elevation =
                min(maxElevation, (binding.allFiltersContentScrollView.scrollY * 0.3).toInt()).toFloat()
        }
    }

    private fun setupRemoteOnlyClick() {
        // Work from home is handled apart from the job type chips: its post-click checked state is
        // turned into a RemoteWorkingOption by remoteFilter.
        binding.jobTypeFilterVisibilityGroup.workFromHomeChip.setOnClickListener {
            viewModel.selectWorkFromHome(remoteFilter())
        }
    }

    private fun setupMoreOptions() {
        binding.moreOptionsLayout.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val state by viewModel.stateFlow.collectAsState(initial = null)
                    // The three flags come from state.filters, so the component always shows what
                    // the view model holds rather than its own local state.
                    state?.let { currentState ->
                        MoreOptionsFilterComponent(
                            easyApply = currentState.filters.isEasyApply,
                            earlyBird = currentState.filters.isEarlyBird,
                            visaSponsorship = currentState.filters.isVisaSponsorship,
                            onEasyApplyClick = viewModel::toggleEasyApply,
                            onEarlyBirdClick = viewModel::toggleEarlyBird,
                            onVisaSponsorshipClick = viewModel::toggleVisaSponsorship
                        )
                    }
                }
            }
        }
    }

    private fun setupHide() {
        binding.hideLayout.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val state by viewModel.stateFlow.collectAsState(initial = null)
                    // Mapping is the same as in setupMoreOptions: the toggles show the current
                    // filters and report clicks to the view model.
                    state?.let { currentState ->
                        HideFilterComponent(
                            hideSalaryOnlyJobs = currentState.filters.isSalaryOnlyJobs,
                            hideTrainingCoursesOnly = currentState.filters.excludeTrainingJobs,
                            onSalaryToggleListener = viewModel::toggleJobWithoutSalary,
                            onTrainingCoursesToggleListener = viewModel::toggleTrainingCourses
                        )
                    }
                }
            }
        }
    }

    /**
     * error() throws IllegalStateException, so a date chip added to the layout must also be added
     * here.
     */
    private fun postedDateFromChip(chipId: Int): DatePosted = when (chipId) {
        R.id.allFiltersAnyTimeDateChip -> DatePosted.ANYTIME
        R.id.allFiltersTodayDateChip -> DatePosted.TODAY
        R.id.allFiltersLastThreeDaysDateChip -> DatePosted.LAST_THREE_DAYS
        R.id.allFiltersLastTwoWeeksDateChip -> DatePosted.LAST_TWO_WEEKS
        R.id.allFiltersLastWeekDateChip -> DatePosted.LAST_WEEK
        else -> error("Selected unexpected posted date!")
    }

    /**
     * Each distance chip ID maps to exactly one DistanceFilter; branch order does not matter
     * because the IDs are distinct.
     */
    private fun distanceFromChip(chipId: Int): DistanceFilter = when (chipId) {
        R.id.allFiltersFifteenMilesDistanceChip -> DistanceFilter.FIFTEEN_MILES
        R.id.allFiltersFiftyMilesDistanceChip -> DistanceFilter.FIFTY_MILES
        R.id.allFiltersFiveMilesDistanceChip -> DistanceFilter.FIVE_MILES
        R.id.allFiltersOneMileDistanceChip -> DistanceFilter.ONE_MILE
        R.id.allFiltersTenMilesDistanceChip -> DistanceFilter.TEN_MILES
        R.id.allFiltersThirtyMilesDistanceChip -> DistanceFilter.THIRTY_MILES
        R.id.allFiltersThreeMilesDistanceChip -> DistanceFilter.THREE_MILES
        R.id.allFiltersTwentyMilesDistanceChip -> DistanceFilter.TWENTY_MILES
        R.id.allFiltersZeroMileDistanceChip -> DistanceFilter.ZERO_MILES
        else -> error("Selected unexpected distance!")
    }

    /**
     * Only two chip IDs map to a sort order; any other checked ID throws.
     */
    private fun sortByFromChip(chipId: Int): SortOrder = when (chipId) {
        R.id.allFiltersSalarySortByRecentChip -> SortOrder.RECENT
        R.id.allFiltersSalarySortByRelevantChip -> SortOrder.RELEVANT
        else -> error("Selected unexpected sort by type!")
    }

    /**
     * The cast requires the base class to create a BottomSheetDialog, otherwise a
     * ClassCastException is thrown. Opening expanded shows the whole sheet, and skipCollapsed
     * makes a drag-down hide it without stopping at the collapsed height.
     */
    private fun configureBottomSheet() {
        (dialog as BottomSheetDialog).behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Checked maps to REMOTE and unchecked maps to NOT_SPECIFIED, so unticking the chip clears the
     * remote filter instead of asking for non-remote jobs.
     */
    private fun remoteFilter(): RemoteWorkingOption = if (binding.jobTypeFilterVisibilityGroup.workFromHomeChip.isChecked) {
        RemoteWorkingOption.REMOTE
    } else {
        RemoteWorkingOption.NOT_SPECIFIED
    }
}
