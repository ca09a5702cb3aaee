/*
 * Pushes an AllFiltersViewModel.State onto the all-filters screen: it shows the filter groups for
 * the requested dialog type, checks the chips that match the current filter values, rebuilds the
 * sector chip list and sets the labels of the clear and show-jobs buttons. The constructor runs
 * applyFilterVisibility once, and bind is then the entry point for each new state, calling
 * bindContent, applyJobsState and setClearButtonText in that order. Single-choice groups (sort,
 * distance, date posted) go through selectChip, which checks one chip in its ChipGroup and makes
 * that chip unclickable, while multi-choice groups (job type, employer type) set isChecked on each
 * chip. The only state kept between binds is displayedSectors, which lets setSectorChips skip
 * rebuilding when the sector list has not changed.
 */
package com.jalderex.jobs.feature.filters.presentation.all

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.WaitableButtonView.WaitableState.LoadingState as BindableLoadingState
import com.jalderex.jobs.components.ui.WaitableButtonView.WaitableState.Text as BindableTextState
import com.jalderex.jobs.databinding.AllFiltersBinding
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.domain.model.DistanceFilter
import com.jalderex.jobs.feature.filters.domain.model.FilterItem
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.domain.model.PostedBy
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersViewModel.FilterGroupsVisibility
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersViewModel.SectorExpandState
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.state.JobsState
import com.jalderex.jobs.utils.extensions.formatInteger

/**
 * A null filterType means the full dialog with every group, and sectorListener receives the
 * FilterItem of whichever sector chip is tapped.
 */
class AllFiltersViewBinder(
    private val binding: AllFiltersBinding,
    private val filterType: DialogFilterType?,
    private val sectorListener: (FilterItem) -> Unit
) {

    /**
     * Property initialisers and init blocks run in declaration order, so this runs before
     * displayedSectors is assigned; applyFilterVisibility must not read that field.
     */
    init {
        applyFilterVisibility()
    }

    /**
     * Holds the list last passed to setSectorChips and is compared by List equality, so a new list
     * whose elements are equal to the old ones skips the rebuild.
     */
    private var displayedSectors: List<FilterItem> = emptyList()

    /**
     * Content is bound first, then the show-jobs button from applyButtonState and
     * filteredJobsCount, then the clear button label.
     */
    fun bind(state: AllFiltersViewModel.State) {
        bindContent(state)
        applyJobsState(state.applyButtonState, state.filteredJobsCount)
        setClearButtonText(state.clearButtonText)
    }

    /**
     * Only ever sets views to VISIBLE and never hides any, so each group starts from its layout
     * default. SECTORS shows nothing here because bindSectors sets the sector container's
     * visibility. The else branch covers null and any DialogFilterType not listed. Distance and
     * sort-by are not in the else branch; bindContent shows them under AllGroupsVisible.
     */
    fun applyFilterVisibility() {
        when (filterType) {
            DialogFilterType.DISTANCE -> {
                binding.distanceFilterVisibilityGroup.filtersLayout.visibility = VISIBLE
            }
            DialogFilterType.JOB_TYPE -> {
                binding.jobTypeFilterVisibilityGroup.jobTypeLayout.visibility = VISIBLE
            }
            DialogFilterType.SALARY -> {
                binding.salaryTypeFilter.visibility = VISIBLE
            }
            DialogFilterType.DATE_POSTED -> {
                binding.datePostedFilterVisibilityGroup.allFiltersFiltersLayout.visibility = VISIBLE
            }
            DialogFilterType.SECTORS -> Unit
            // No single filter type requested: show every filter group
            else -> {
                binding.jobTypeFilterVisibilityGroup.jobTypeLayout.visibility = VISIBLE
                binding.allFiltersAfterJobTypeSeparator.visibility = VISIBLE
                binding.salaryTypeFilter.visibility = VISIBLE
                binding.allFiltersAfterSalarySeparator.visibility = VISIBLE
                binding.postedByLayout.visibility = VISIBLE
                binding.datePostedFilterVisibilityGroup.allFiltersFiltersLayout.visibility = VISIBLE
                binding.allFiltersAfterDatePostedSeparator.visibility = VISIBLE
                binding.moreOptionsLayoutGroup.visibility = VISIBLE
                binding.hideLayout.visibility = VISIBLE
            }
        }
    }

    /**
     * The AllGroupsVisible branch binds every group and also sets sort-by and distance visibility.
     * Each Only… branch binds just its own group and changes no visibility, leaving that to
     * applyFilterVisibility. OnlySalaryVisible binds nothing, because no salary value is bound in
     * this class.
     */
    fun bindContent(state: AllFiltersViewModel.State) {
        when (val filterGroupsVisibility = state.filterGroupsVisibility) {
            is FilterGroupsVisibility.AllGroupsVisible -> {
                // Inside this scope, separators are reached through the outer binding, because
                // they are properties of AllFiltersBinding and not of the sort-by group.
                with(binding.sortByFilterVisibilityGroup) {
                    sortByContainer.visibility = VISIBLE
                    binding.allFiltersAfterSortBySeparator.visibility = VISIBLE

                    bindSortBy(state)
                }
                with(binding.distanceFilterVisibilityGroup) {
                    // For example, with isDistanceVisible false, the distance layout and its
                    // separator both become GONE and the distance chips are left unbound.
                    if (filterGroupsVisibility.isDistanceVisible) {
                        filtersLayout.visibility = VISIBLE
                        binding.allFiltersAfterDistanceSeparator.visibility = VISIBLE

                        bindDistance(state)
                    } else {
                        filtersLayout.visibility = GONE
                        binding.allFiltersAfterDistanceSeparator.visibility = GONE
                    }
                }
                bindJobTypeAndRemote(state)
                bindSectors(state)
                bindEmployerTypeAndDatePosted(state)
            }
            FilterGroupsVisibility.OnlyDistanceVisible -> {
                bindDistance(state)
            }
            FilterGroupsVisibility.OnlyDatePostedVisible -> {
                // Calls selectDatePosted directly rather than bindEmployerTypeAndDatePosted, so
                // the employer-type chips are left untouched in this mode.
                selectDatePosted(state.filters.datePosted)
            }
            FilterGroupsVisibility.OnlyJobTypeVisible -> {
                bindJobTypeAndRemote(state)
            }
            FilterGroupsVisibility.OnlySalaryVisible -> { }
            FilterGroupsVisibility.OnlySectorsVisible -> {
                bindSectors(state)
            }
        }
    }

    fun bindSortBy(state: AllFiltersViewModel.State) =
        selectSortBy(state.sortBy)

    fun bindDistance(state: AllFiltersViewModel.State) =
        selectDistance(state.filters.distance)

    fun bindEmployerTypeAndDatePosted(state: AllFiltersViewModel.State) {
        setEmployerTypeChecks(state.filters.postedBy)
        selectDatePosted(state.filters.datePosted)
    }

    /**
     * With 12 sectors collapsed, chips are built for sectors 1–5; when expanded, all 12 are built.
     * take(5) on a shorter list returns it whole. An empty list hides the container and separator
     * without calling setSectorChips, so displayedSectors keeps its previous value.
     */
    fun bindSectors(state: AllFiltersViewModel.State) {
        val hasSectors = state.sectors.isNotEmpty()
        if (hasSectors) {
            // Collapsed list shows only the first five sectors
            val itemsToDisplay = if (state.sectorExpandState.isExpanded) {
                state.sectors
            } else {
                state.sectors.take(5)
            }

            setSectorChips(itemsToDisplay)
            updateShowAllSectors(state.sectorExpandState)
            setSelectedSectorsCount(state.selectedSectorsCount)
            with(binding.sectorsFilterVisibilityGroup) {
                sectorsContainer.visibility = VISIBLE
                // The separator below sectors appears in every mode except OnlySectorsVisible.
                binding.allFiltersAfterSectorsSeparator.visibility =
                    if (state.filterGroupsVisibility != FilterGroupsVisibility.OnlySectorsVisible) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
        } else {
            binding.sectorsFilterVisibilityGroup.sectorsContainer.visibility = GONE
            binding.allFiltersAfterSectorsSeparator.visibility = GONE
        }
    }

    fun bindJobTypeAndRemote(state: AllFiltersViewModel.State) {
        setJobTypeChecks(state.filters.jobTypes)
        setRemoteChecked(state.filters.workFromHome)
    }


    /**
     * Builds a new list from the binding on each call, in the on-screen order from today to any
     * time, for use by selectChip.
     */
    fun getDatePostedChips() = listOf(
        binding.datePostedFilterVisibilityGroup.allFiltersTodayDateChip,
        binding.datePostedFilterVisibilityGroup.allFiltersPreviousThreeDaysDatesChip,
        binding.datePostedFilterVisibilityGroup.allFiltersPreviousWeekDatesChip,
        binding.datePostedFilterVisibilityGroup.allFiltersPreviousTwoWeeksDatesChip,
        binding.datePostedFilterVisibilityGroup.allFiltersAnyTimeDateChip
    )

    /**
     * Nine distance chips from zero to fifty miles, in ascending order, passed to selectChip by
     * selectDistance.
     */
    fun getDistanceChips() = listOf(
        binding.distanceFilterVisibilityGroup.zeroMileChip,
        binding.distanceFilterVisibilityGroup.oneMileChip,
        binding.distanceFilterVisibilityGroup.threeMilesChip,
        binding.distanceFilterVisibilityGroup.fiveMilesChip,
        binding.distanceFilterVisibilityGroup.tenMilesChip,
        binding.distanceFilterVisibilityGroup.fifteenMilesChip,
        binding.distanceFilterVisibilityGroup.twentyMilesChip,
        binding.distanceFilterVisibilityGroup.thirtyMilesChip,
        binding.distanceFilterVisibilityGroup.fiftyMilesChip
    )

    /**
     * Pairs each JobType with its chip so that setJobTypeChecks can derive every chip's checked
     * state from one set.
     */
    fun getJobTypeChips() = listOf(
        JobType.FULL_TIME to binding.jobTypeFilterVisibilityGroup.fullTimeJobChip,
        JobType.PART_TIME to binding.jobTypeFilterVisibilityGroup.partTimeJobChip,
        JobType.TEMPORARY to binding.jobTypeFilterVisibilityGroup.temporaryJobChip,
        JobType.PERMANENT to binding.jobTypeFilterVisibilityGroup.permanentJobChip,
        JobType.CONTRACT to binding.jobTypeFilterVisibilityGroup.contractJobChip,
        JobType.GRADUATE to binding.jobTypeFilterVisibilityGroup.graduateJobChip
    )

    /**
     * Pairs each PostedBy value with its chip for setEmployerTypeChecks.
     */
    fun getEmployerTypeChips() = listOf(
        PostedBy.AGENCY to binding.allFiltersAgencyPostedChip,
        PostedBy.EMPLOYER to binding.allFiltersEmployerPostedChip,
        PostedBy.REED to binding.allFiltersReedPostedChip
    )

    fun getSortByChips() = listOf(
        binding.sortByFilterVisibilityGroup.sortByRecentChip,
        binding.sortByFilterVisibilityGroup.sortByRelevantChip
    )

    /**
     * Matches on the view id and returns null when no chip in the list has that id.
     */
    fun findChipById(chips: List<Chip>, id: Int) = chips.find { it.id == id }

    /**
     * When no chip matches, both safe calls do nothing, so an unknown id disables nothing.
     */
    fun disableChipById(chips: List<Chip>, id: Int) {
        val chip = findChipById(chips, id)
        chip?.isClickable = false
        chip?.isFocusable = false
    }

    /**
     * A null id re-enables every chip in the list; otherwise every chip except the one with that
     * id is re-enabled.
     */
    fun enableChipsExcept(chips: List<Chip>, id: Int? = null) {
        chips.filter { id == null || it.id != id }.forEach {
            it.isClickable = true
            it.isFocusable = true
        }
    }

    /**
     * For chips with ids [a, b, c] and id b, chip b becomes unclickable and unfocusable while a
     * and c become clickable again, so the checked chip cannot be tapped a second time.
     */
    fun updateChipSelection(chips: List<Chip>, id: Int) {
        disableChipById(chips, id)
        enableChipsExcept(chips, id)
    }

    /**
     * A null id clears the group's check and makes every chip clickable again, so no chip stays
     * locked once the filter is cleared.
     */
    fun selectChip(chipGroup: ChipGroup, chips: List<Chip>, id: Int?) {
        if (id != null) {
            chipGroup.check(id)
            updateChipSelection(chips, id)
        } else {
            chipGroup.clearCheck()
            enableChipsExcept(chips)
        }
    }

    fun selectDatePosted(datePosted: DatePosted?) {
        // Null, or any value not listed, maps to a null id, which clears the date-posted
        // selection.
        val id = when (datePosted) {
            DatePosted.TODAY -> R.id.allFiltersTodayDateChip
            DatePosted.LAST_THREE_DAYS -> R.id.allFiltersLastThreeDaysDateChip
            DatePosted.LAST_WEEK -> R.id.allFiltersLastWeekDateChip
            DatePosted.LAST_TWO_WEEKS -> R.id.allFiltersLastTwoWeeksDateChip
            DatePosted.ANYTIME -> R.id.allFiltersAnyTimeDateChip
            else -> null
        }

        selectChip(binding.datePostedFilterVisibilityGroup.allFiltersDatePostedChipGroup, getDatePostedChips(), id)
    }

    fun selectDistance(distance: DistanceFilter?) {
        // Null, or any value not listed, maps to a null id and clears the distance selection.
        val id = when (distance) {
            DistanceFilter.ZERO_MILES -> R.id.allFiltersZeroMileDistanceChip
            DistanceFilter.ONE_MILE -> R.id.allFiltersOneMileDistanceChip
            DistanceFilter.THREE_MILES -> R.id.allFiltersThreeMilesDistanceChip
            DistanceFilter.FIVE_MILES -> R.id.allFiltersFiveMilesDistanceChip
            DistanceFilter.TEN_MILES -> R.id.allFiltersTenMilesDistanceChip
            DistanceFilter.FIFTEEN_MILES -> R.id.allFiltersFifteenMilesDistanceChip
            DistanceFilter.TWENTY_MILES -> R.id.allFiltersTwentyMilesDistanceChip
            DistanceFilter.THIRTY_MILES -> R.id.allFiltersThirtyMilesDistanceChip
            DistanceFilter.FIFTY_MILES -> R.id.allFiltersFiftyMilesDistanceChip
            else -> null
        }

        selectChip(binding.distanceFilterVisibilityGroup.chipGroup, getDistanceChips(), id)
    }

    /**
     * Each chip is checked exactly when its JobType is in the set; an empty set unchecks all six.
     */
    fun setJobTypeChecks(jobTypes: Set<JobType>) {
        getJobTypeChips().forEach {
            it.second.isChecked = jobTypes.contains(it.first)
        }
    }

    /**
     * Each chip is checked exactly when its PostedBy value is in the set; an empty set unchecks
     * all three.
     */
    fun setEmployerTypeChecks(postedBy: Set<PostedBy>) {
        getEmployerTypeChips().forEach {
            it.second.isChecked = postedBy.contains(it.first)
        }
    }

    fun selectSortBy(sortBy: SortOrder?) {
        // A null sort order clears both sort chips and leaves both clickable.
        val id = when (sortBy) {
            SortOrder.RELEVANT -> R.id.allFiltersSalarySortByRelevantChip
            SortOrder.RECENT -> R.id.allFiltersSalarySortByRecentChip
            else -> null
        }

        selectChip(binding.sortByFilterVisibilityGroup.sortByChipGroup, getSortByChips(), id)
    }

    /**
     * Rebuilds the whole chip group, so the group ends up with two children per sector: the chip
     * and a spacer. The inflated layout root must be an AppCompatTextView, or the cast throws. It
     * is inflated against binding.root without attaching, and then added to the chip group.
     */
    fun setSectorChips(sectors: List<FilterItem>) {
        if (sectors != displayedSectors) {
            binding.sectorsFilterVisibilityGroup.sectorsChipGroup.removeAllViews()
            sectors.forEach { sector ->
                val chipView = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.view_filter_chip, binding.root, false) as AppCompatTextView
                chipView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                chipView.text = binding.root.context.getString(
                    R.string.sector_title,
                    sector.name,
                    sector.jobsCount
                )
                chipView.isSelected = sector.isSelected
                // Each listener captures its own sector, so a tap reports the FilterItem as it was
                // when the chip was built, not any later state.
                chipView.setOnClickListener {
                    sectorListener(sector)
                }

                binding.sectorsFilterVisibilityGroup.sectorsChipGroup.addView(chipView)
                val space = Space(binding.root.context)
                // Converts 10 dp to pixels; for example, at density 2.0 the spacer is 20 px tall.
                space.minimumHeight = (10 * chipView.resources.displayMetrics.density).toInt()
                binding.sectorsFilterVisibilityGroup.sectorsChipGroup.addView(space)
            }
            // Updated only after a rebuild, so a later call with an equal list returns without
            // touching the views.
            displayedSectors = sectors
        }
    }

    fun setRemoteChecked(remoteWorkingOption: RemoteWorkingOption?) {
        with(binding.jobTypeFilterVisibilityGroup.workFromHomeChip) {
            // Null, or any option other than REMOTE, leaves the work-from-home chip unchecked, and
            // the chip is written only when its state differs.
            val isChecked = remoteWorkingOption == RemoteWorkingOption.REMOTE
            if (this.isChecked != isChecked) {
                this.isChecked = isChecked
            }
        }
    }

    fun setSelectedSectorsCount(selectedCount : Int) {
        binding.sectorsFilterVisibilityGroup.sectorsTextView.text =
            with (binding.root.context) {
                // A count of zero or less shows the plain sectors label instead of a count.
                if (selectedCount > 0) {
                    getString(R.string.sectors_selected, selectedCount)
                } else {
                    getString(R.string.sectors)
                }
            }
    }

    fun setClearButtonText(label: String) {
        with (binding.allFiltersClearAllButtonView) {
            text = label
        }
    }

    fun setShowJobsButtonText(jobCount: Int) {
        // A positive count goes through formatInteger, while zero or less uses the zeroNumber
        // string. The plural form is still chosen from the raw jobCount, so 0 selects the
        // quantity-0 form with the zeroNumber text.
        val formattedJobCount = if (jobCount > 0) {
            formatInteger(jobCount)
        } else {
            binding.root.context.getString(R.string.zeroNumber)
        }
        val text = binding.root.context.resources.getQuantityString(
            R.plurals.showJobsButtonText,
            jobCount,
            formattedJobCount
        )
        binding.allFiltersShowJobsButtonView.showState(BindableTextState(text))
    }

    /**
     * The label and icon follow isExpanded, while visibility follows isVisible on its own, so the
     * button can be hidden in either expand state.
     */
    fun updateShowAllSectors(expandState: SectorExpandState) {
        if (expandState.isExpanded) {
            setShowAllSectorsButton(R.string.collapseSectors, R.drawable.ic_chevron_up_for_button)
        } else {
            setShowAllSectorsButton(R.string.showAllSectors, R.drawable.ic_chevron_down_for_button)
        }
        binding.sectorsFilterVisibilityGroup.sectorsShowAll.visibility =
            if (expandState.isVisible) {
                VISIBLE
            } else {
                GONE
            }
    }

    fun setShowAllSectorsButton(textId: Int, iconId: Int) {
        binding.sectorsFilterVisibilityGroup.sectorsShowAll.setText(textId)
        binding.sectorsFilterVisibilityGroup.sectorsShowAll.setIconResource(iconId)
    }

    /**
     * Ready uses the jobCount argument, not anything carried inside the Ready value.
     */
    fun applyJobsState(jobsState: JobsState, jobCount: Int) {
        when (jobsState) {
            JobsState.Error -> showErrorButton()
            JobsState.Loading -> showLoadingButton()
            is JobsState.Ready -> setShowJobsButtonText(jobCount)
        }
    }

    /**
     * Shows a fixed error label as plain text, not a loading state, and includes no count.
     */
    fun showErrorButton() {
        val text = binding.root.context.getString(R.string.jobCountErrorShowJobs)
        binding.allFiltersShowJobsButtonView.showState(BindableTextState(text))
    }

    fun showLoadingButton() {
        binding.allFiltersShowJobsButtonView.showState(BindableLoadingState)
    }
}
