/*
 * Shows a bottom sheet of job-search filters. The chips, the switch and the salary fields are the
 * only place the filter state is kept, and buildFilters reads all of them back into a Filters
 * value each time one is needed. On creation the parent fragment's current filters are loaded into
 * the controls before any listener is bound, so restoring sends nothing back. After that, each
 * change rebuilds Filters and passes it to the host through onFiltersChanged, and the search
 * button sends onFiltersApplied and then dismisses. The host pushes job counts back through
 * renderJobsCountState, which relabels the show-jobs button.
 */
package com.jalderex.jobs.screens.jobs.result.ui.popups.filters

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.f
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.components.analytics.AnalyticsEventKind
import com.jalderex.jobs.components.analytics.AnalyticsLogger
import com.jalderex.jobs.components.ui.LoadingButtonState
import com.jalderex.jobs.components.ui.TextButtonState
import com.jalderex.jobs.components.ui.WaitableButtonView
import com.jalderex.jobs.core.analytics.AnalyticsScreen
import com.jalderex.jobs.core.extensions.NumberFormatter
import com.jalderex.jobs.screens.jobs.result.DatePosted
import com.jalderex.jobs.screens.jobs.result.DatePostedRange
import com.jalderex.jobs.screens.jobs.result.Distance
import com.jalderex.jobs.screens.jobs.result.Filters
import com.jalderex.jobs.screens.jobs.result.JobType
import com.jalderex.jobs.screens.jobs.result.PostedBy
import com.jalderex.jobs.screens.jobs.result.SalaryType
import com.jalderex.jobs.screens.jobs.state.JobsCountError
import com.jalderex.jobs.screens.jobs.state.JobsCountLoading
import com.jalderex.jobs.screens.jobs.state.JobsCountState
import com.jalderex.jobs.screens.jobs.state.JobsCountSuccess
import com.jalderex.jobs.screens.jobs.suggestions.LocationType
import com.jalderex.jobs.screens.jobs.suggestions.LocationTypeProvider

import kotlin.math.min

class AllFiltersDialog : BottomSheetDialogFragment(), AnalyticsScreen {

    /**
     * Screen name this class exposes through AnalyticsScreen. Every log call below passes the
     * dialog itself to AnalyticsLogger.
     */
    override val screenName: String = "FilterView"

    /**
     * Salary type assumed when no salary chip is checked. It is used both when choosing which
     * salary ranges to list and when naming the salary analytics event.
     */
    private val defaultSalaryType = SalaryType.ANNUALLY

    /**
     * Resolved on first use and then cached, even when the result is null. If the parent fragment
     * is not a FiltersHost, every host call below is skipped through the safe calls, so filters
     * are neither restored nor delivered and no job count is shown.
     */
    private val parentHost: FiltersHost? by lazy {
        parentFragment as? FiltersHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before its dialog is created, and onCreate runs before
        // onCreateDialog, so the sheet theme applies to the dialog.
        applyTheme()
    }

    private fun applyTheme() {
        setStyle(
            STYLE_NORMAL,
            R.style.AllFiltersBottomSheetDialogTheme
        )
    }

    /**
     * attachToRoot is false because the fragment machinery attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        R.layout.layout_all_filters_bottom_sheet,
        container,
        false
    )

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to the dialog counts as another screen view.
        AnalyticsLogger.logScreenView(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs for cancellation such as a back press but not for dismiss(). The close
        // button and the search button therefore do not also log this event.
        AnalyticsLogger.logEvent(this, "android_back_button_tapped", AnalyticsEventKind.TAP)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        expandBottomSheetOnLayout(view)
        // The adapters must exist before restoreFilters runs. scrollToFromSalary and
        // scrollToToSalary cast each list's adapter to SalaryListAdapter and would throw if none
        // were set.
        setupSalaryAdapters()
        // Runs before bindChipListeners and bindWorkFromHomeSwitch. The checks it makes
        // programmatically therefore trigger no analytics and no publishFilters, so restoring
        // sends nothing back to the host.
        restoreFilters()
        refreshDistanceVisibility()
        // Also runs before any listener exists, so a reset here selects the default distance chip
        // silently.
        resetDistanceIfNeeded()
        requireView()
            .findViewById<ImageView>(ViewIds.allFiltersCloseButton)
            .setOnClickListener {
                AnalyticsLogger.logEvent(this, "X_tapped", AnalyticsEventKind.TAP)
                // The X button dismisses without calling onFiltersApplied. Changes already sent
                // through onFiltersChanged are not taken back.
                dismiss()
            }

        requireView()
            .findViewById<WaitableButtonView>(ViewIds.allFiltersShowJobsButton)
            .setOnClickListener {
                onSearchClicked()
            }

        requireView()
            .findViewById<TextView>(ViewIds.allFiltersClearAllButton)
            .setOnClickListener {
                resetAllFilters()
                AnalyticsLogger.logEvent(this, "clear_all_button_tapped", AnalyticsEventKind.TAP)
            }

        bindChipListeners()
        bindSalaryFieldClicks()
        bindDropdownListeners()
        bindScrollListener()
        bindWorkFromHomeSwitch()

        // Shows the host's current count immediately. Later updates arrive only when the host
        // calls renderJobsCountState.
        parentHost
            ?.jobsCountState()
            ?.let(::renderJobsCountState)
    }

    /**
     * The single-choice groups (distance, salary type, date posted) react through ChipGroup
     * checked-change listeners. Once bound, these also fire when check() changes the selection
     * from code. The multi-choice job-type, posted-by and work-from-home chips use click listeners
     * instead, so only user taps publish for them.
     */
    private fun bindChipListeners() {
        requireView()
            .findViewById<ChipGroup>(ViewIds.allFiltersDistanceChipGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                onDistanceChipChecked(checkedId)
                trackDistance(checkedId)
            }

        requireView()
            .findViewById<Chip>(ViewIds.allFiltersFullTimeJobChip)
            .setOnClickListener {
                // A Chip toggles its checked state before its click listener runs. publishFilters
                // and trackJobType therefore already see the new state.
                publishFilters()
                trackJobType(
                    requireView().findViewById<Chip>(ViewIds.allFiltersFullTimeJobChip)
                )
            }
        requireView()
            .findViewById<Chip>(
                ViewIds.allFiltersPartTimeJobChip
            )
            .setOnClickListener {
                publishFilters()
                trackJobType(
                    requireView().findViewById<Chip>(ViewIds.allFiltersPartTimeJobChip)
                )
            }
        requireView()
            .findViewById<Chip>(
                ViewIds.allFiltersTemporaryJobChip
            )
            .setOnClickListener {
                publishFilters()
                trackJobType(
                    requireView().findViewById<Chip>(ViewIds.allFiltersTemporaryJobChip)
                )
            }
        requireView()
            .findViewById<Chip>(
                ViewIds.allFiltersPermanentJobChip
            )
            .setOnClickListener {
                publishFilters()
                trackJobType(
                    requireView().findViewById<Chip>(ViewIds.allFiltersPermanentJobChip)
                )
            }
        requireView()
            .findViewById<Chip>(
                ViewIds.allFiltersContractJobChip
            )
            .setOnClickListener {
                publishFilters()
                trackJobType(
                    requireView().findViewById<Chip>(ViewIds.allFiltersContractJobChip)
                )
            }
        requireView()
            .findViewById<Chip>(
                ViewIds.allFiltersGraduateJobChip
            )
            .setOnClickListener {
                publishFilters()
                trackJobType(
                    requireView().findViewById<Chip>(ViewIds.allFiltersGraduateJobChip)
                )
            }

        requireView()
            .findViewById<Chip>(
                ViewIds.allFiltersAgencyPostedChip
            )
            .setOnClickListener {
                publishFilters()
                trackPostedBy(
                    requireView().findViewById<Chip>(ViewIds.allFiltersAgencyPostedChip)
                )
            }
        requireView()
            .findViewById<Chip>(
                ViewIds.allFiltersEmployerPostedChip
            )
            .setOnClickListener {
                publishFilters()
                trackPostedBy(
                    requireView().findViewById<Chip>(ViewIds.allFiltersEmployerPostedChip)
                )
            }
        requireView()
            .findViewById<Chip>(
                ViewIds.allFiltersReedPostedChip
            )
            .setOnClickListener {
                publishFilters()
                trackPostedBy(
                    requireView().findViewById<Chip>(ViewIds.allFiltersReedPostedChip)
                )
            }

        requireView()
            .findViewById<ChipGroup>(ViewIds.allFiltersSalaryTypeChipGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                onSalaryTypeChipChecked(checkedId)
                // trackSalaryType reads the checked chip rather than checkedId. It runs after
                // onSalaryTypeChipChecked has rebuilt the lists.
                trackSalaryType()
            }

        requireView()
            .findViewById<ChipGroup>(ViewIds.allFiltersDatePostedChipGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                onDateChipChecked(checkedId)
                trackDatePosted(checkedId)
            }

        bindWorkFromHomeChip()
    }

    /**
     * Each salary field accepts taps on its container, its text and its icon, so a tap anywhere on
     * the field opens that field's dropdown.
     */
    private fun bindSalaryFieldClicks() {
        requireView()
            .findViewById<FrameLayout>(ViewIds.allFiltersFromSalaryView)
            .setOnClickListener {
                showFromSalaryDropdown()
            }
        requireView()
            .findViewById<TextView>(ViewIds.allFiltersFromSalaryTextView)
            .setOnClickListener {
                showFromSalaryDropdown()
            }
        requireView()
            .findViewById<ImageView>(ViewIds.allFiltersFromSalaryIcon)
            .setOnClickListener {
                showFromSalaryDropdown()
            }
        requireView()
            .findViewById<FrameLayout>(ViewIds.allFiltersToSalaryView)
            .setOnClickListener {
                showToSalaryDropdown()
            }
        requireView()
            .findViewById<TextView>(ViewIds.allFiltersToSalaryTextView)
            .setOnClickListener {
                showToSalaryDropdown()
            }
        requireView()
            .findViewById<ImageView>(ViewIds.allFiltersToSalaryIcon)
            .setOnClickListener {
                showToSalaryDropdown()
            }
    }

    /**
     * The cover view and both duplicate fields close the dropdowns. Tapping a duplicate closes
     * them without changing the chosen salary.
     */
    private fun bindDropdownListeners() {
        requireView()
            .findViewById<View>(ViewIds.allFiltersDropdownCoverView)
            .setOnClickListener {
                hideSalaryDropdowns()
            }

        requireView()
            .findViewById<FrameLayout>(ViewIds.allFiltersFromSalaryDuplicateView)
            .setOnClickListener {
                hideSalaryDropdowns()
            }

        requireView()
            .findViewById<TextView>(ViewIds.allFiltersFromSalaryDuplicateTextView)
            .setOnClickListener {
                hideSalaryDropdowns()
            }

        requireView()
            .findViewById<ImageView>(ViewIds.allFiltersFromSalaryDuplicateArrow)
            .setOnClickListener {
                hideSalaryDropdowns()
            }

        requireView()
            .findViewById<FrameLayout>(ViewIds.allFiltersToSalaryDuplicateView)
            .setOnClickListener {
                hideSalaryDropdowns()
            }

        requireView()
            .findViewById<TextView>(ViewIds.allFiltersToSalaryDuplicateTextView)
            .setOnClickListener {
                hideSalaryDropdowns()
            }

        requireView()
            .findViewById<ImageView>(ViewIds.allFiltersToSalaryDuplicateArrow)
            .setOnClickListener {
                hideSalaryDropdowns()
            }
    }

    private fun bindScrollListener() {
        val maxElevation = resources.getDimensionPixelSize(R.dimen.maxFiltersHeaderElevation)
        requireView()
            .findViewById<NestedScrollView>(ViewIds.allFiltersContentScrollView)
            .setOnScrollChangeListener { _: View, _: Int, _: Int, _: Int, _: Int ->
                val scrollY = requireView().findViewById<NestedScrollView>(ViewIds.allFiltersContentScrollView).scrollY
                // Elevation grows by 0.3 px per scrolled pixel and is capped at maxElevation. For
                // example, scrollY 20 gives 6 and scrollY 100 gives 30, unless maxElevation is
                // smaller, in which case the cap applies. At the top the header is flat.
                val elevation = min(maxElevation, (scrollY * 0.3).toInt())
                requireView().findViewById<FrameLayout>(ViewIds.allFiltersHeader).elevation = elevation.toFloat()
            }
    }

    /**
     * Binds the training-jobs switch. Its checked state becomes excludeTrainingJobs in
     * buildFilters.
     */
    private fun bindWorkFromHomeSwitch() {
        requireView()
            .findViewById<SwitchCompat>(ViewIds.allFiltersTrainingJobsSwitch)
            .setOnCheckedChangeListener { _, checked ->
                requireView().findViewById<View>(ViewIds.allFiltersTrainingJobsDescription).visibility = if (checked) View.GONE else View.VISIBLE
                if (checked) {
                    AnalyticsLogger.logEvent(this, "hide_courses_tapped", AnalyticsEventKind.TAP)
                } else {
                    AnalyticsLogger.logEvent(this, "show_courses_tapped", AnalyticsEventKind.TAP)
                }
                publishFilters()
            }
    }

    /**
     * Work from home is a plain checkable chip outside any single-choice group. getWorkArrangement
     * turns its checked state into the workFromHome value.
     */
    private fun bindWorkFromHomeChip() {
        requireView()
            .findViewById<Chip>(
                ViewIds.allFiltersWorkFromHomeChip
            )
            .setOnClickListener {
                AnalyticsLogger.logEvent(this, "work_from_home_tapped", AnalyticsEventKind.TAP)
                publishFilters()
            }
    }

    /**
     * Both lists share one item list, built for whichever salary type is checked at call time.
     * Calling this again replaces both adapters, which is how a change of salary type swaps the
     * ranges. Picking an item writes it to that field and its duplicate, closes both dropdowns and
     * publishes.
     */
    private fun setupSalaryAdapters() {
        val salaryItems = buildSalaryItems()
        requireView()
            .findViewById<RecyclerView>(ViewIds.allFiltersFromSalaryList)
            .adapter = SalaryListAdapter(
                salaryItems,
                onSalarySelected = { salaryItem ->
                    applySalaryToViews(
                        requireView().findViewById<TextView>(ViewIds.allFiltersFromSalaryTextView),
                        requireView().findViewById<TextView>(ViewIds.allFiltersFromSalaryDuplicateTextView),
                        salaryItem
                    )
                    hideSalaryDropdowns()
                    publishFilters()
                }
            )

        requireView()
            .findViewById<RecyclerView>(ViewIds.allFiltersToSalaryList)
            .adapter = SalaryListAdapter(
                salaryItems,
                onSalarySelected = { salaryItem ->
                    applySalaryToViews(
                        requireView().findViewById<TextView>(ViewIds.allFiltersToSalaryTextView),
                        requireView().findViewById<TextView>(ViewIds.allFiltersToSalaryDuplicateTextView),
                        salaryItem
                    )
                    hideSalaryDropdowns()
                    publishFilters()
                }
            )
    }

    /**
     * Uses the checked salary chip, or ANNUALLY when none is checked. SalaryItemsMapper turns the
     * chosen ranges into display items using the context.
     */
    private fun buildSalaryItems(): List<SalaryItem> {
        val ranges = when (getSelectedSalaryType() ?: defaultSalaryType) {
            SalaryType.ANNUALLY -> SalaryRanges.annually()
            SalaryType.HOURLY -> SalaryRanges.hourly()
        }
        return SalaryItemsMapper.map(ranges, requireContext())
    }

    /**
     * Reads the first checked chip in the salary group. No checked chip gives null, and a checked
     * chip whose id matches neither salary chip throws.
     */
    private fun getSelectedSalaryType(): SalaryType? =
        when (getSalaryTypeChips().firstOrNull { it.isChecked }?.id) {
            R.id.allFiltersAnnuallySalaryChip -> SalaryType.ANNUALLY
            R.id.allFiltersHourlySalaryChip -> SalaryType.HOURLY
            null -> null
            else -> throw IllegalStateException(
                "Selected unexpected salary type!"
            )
        }

    /**
     * Maps the checked distance chip to its Distance. The chip is read even while the distance row
     * is hidden, so a hidden group still contributes its selection to buildFilters.
     */
    private fun getSelectedDistance(): Distance? =
        when (getDistanceChips().firstOrNull { it.isChecked }?.id) {
            R.id.allFiltersZeroMileDistanceChip -> Distance.ZERO_MILES
            R.id.allFiltersOneMileDistanceChip -> Distance.ONE_MILE
            R.id.allFiltersThreeMilesDistanceChip -> Distance.THREE_MILES
            R.id.allFiltersFiveMilesDistanceChip -> Distance.FIVE_MILES
            R.id.allFiltersTenMilesDistanceChip -> Distance.TEN_MILES
            R.id.allFiltersFifteenMilesDistanceChip -> Distance.FIFTEEN_MILES
            R.id.allFiltersTwentyMilesDistanceChip -> Distance.TWENTY_MILES
            R.id.allFiltersFiftyMilesDistanceChip -> Distance.FIFTY_MILES
            R.id.allFiltersThirtyMilesDistanceChip -> Distance.THIRTY_MILES
            null -> null
            else -> throw IllegalStateException(
                "Selected unexpected distance!"
            )
        }

    /**
     * Collects every checked job-type chip. With none checked the result is an empty set, not
     * null, and a checked chip with an unknown id throws.
     */
    private fun getSelectedJobTypes(): Set<JobType> =
        mutableSetOf<JobType>().apply {
            getJobTypeChips()
                .filter { it.isChecked }
                .forEach {
                    add(
                        when (it.id) {
                            R.id.allFiltersFullTimeJobChip -> JobType.FULL_TIME
                            R.id.allFiltersPartTimeJobChip -> JobType.PART_TIME
                            R.id.allFiltersTemporaryJobChip -> JobType.TEMPORARY
                            R.id.allFiltersPermanentJobChip -> JobType.PERMANENT
                            R.id.allFiltersContractJobChip -> JobType.CONTRACT
                            R.id.allFiltersGraduateJobChip -> JobType.GRADUATE
                            else -> throw IllegalStateException(
                                "Selected unexpected job type!"
                            )
                        }
                    )
                }
        }

    /**
     * Like getSelectedJobTypes, this returns an empty set when no posted-by chip is checked.
     */
    private fun getSelectedPostedBy(): Set<PostedBy> =
        mutableSetOf<PostedBy>().apply {
            getPostedByChips()
                .filter { it.isChecked }
                .forEach {
                    add(
                        when (it.id) {
                            R.id.allFiltersAgencyPostedChip -> PostedBy.AGENCY
                            R.id.allFiltersEmployerPostedChip -> PostedBy.EMPLOYER
                            R.id.allFiltersReedPostedChip -> PostedBy.REED
                            else -> throw IllegalStateException(
                                "Selected unexpected job type!"
                            )
                        }
                    )
                }
        }

    /**
     * Maps the checked date chip to its DatePosted. Returns null only when no date chip is
     * checked.
     */
    private fun getSelectedPostedDate(): DatePosted? =
        when (getDateChips().firstOrNull { it.isChecked }?.id) {
            R.id.allFiltersAnyTimeDateChip -> DatePosted.ANYTIME
            R.id.allFiltersTodayDateChip -> DatePosted.TODAY
            R.id.allFiltersLastThreeDaysDateChip -> DatePosted.LAST_THREE_DAYS
            R.id.allFiltersLastTwoWeeksDateChip -> DatePosted.LAST_TWO_WEEKS
            R.id.allFiltersLastWeekDateChip -> DatePosted.LAST_WEEK
            null -> null
            else -> throw IllegalStateException(
                "Selected unexpected posted date!"
            )
        }

    /**
     * Returns DatePostedRange.REMOTE when the work-from-home chip is checked and NOT_SPECIFIED
     * otherwise, so this part of Filters is never null.
     */
    private fun getWorkArrangement(): DatePostedRange = if (requireView().findViewById<Chip>(
            ViewIds.allFiltersWorkFromHomeChip
        ).isChecked
    ) {
        DatePostedRange.REMOTE
    } else {
        DatePostedRange.NOT_SPECIFIED
    }

    /**
     * Each field that is null in the host's Filters leaves its control as the layout set it. With
     * no host the whole restore is skipped.
     */
    private fun restoreFilters() {
        val filters = parentHost?.currentFilters() ?: return

        filters.distance?.let {
            setDistance(it)
        }
        filters.jobTypes?.let { setJobTypes(it) }
        filters.workFromHome?.let {
            requireView().findViewById<Chip>(
                ViewIds.allFiltersWorkFromHomeChip
            ).isChecked = isRemote(it)
        }
        // The lists are rebuilt for the restored type before the salaries are looked up. Listeners
        // are not bound yet, so setSalaryType alone would not trigger the rebuild, and the lists
        // would still hold ranges for the layout's default type.
        filters.salaryType?.let {
            setSalaryType(it)
            setupSalaryAdapters()
        }
        // Looks up the saved amount in the list for the restored type. An amount that is not in
        // that list leaves the field showing its layout text.
        filters.fromSalary?.let { scrollToFromSalary(it.toInt()) }
        filters.toSalary?.let { scrollToToSalary(it.toInt()) }
        filters.postedBy?.let { setPostedBy(it) }
        filters.datePosted?.let { setPostedDate(it) }
        // A null setting counts as not excluding training jobs. The switch is written only when it
        // differs from that value.
        val exclude = filters.excludeTrainingJobs ?: false
        val switch = requireView().findViewById<SwitchCompat>(ViewIds.allFiltersTrainingJobsSwitch)
        if (exclude != switch.isChecked) {
            switch.isChecked = filters.excludeTrainingJobs ?: false
        }
    }

    /**
     * Reads every control at call time, so the result reflects programmatic changes as well as
     * taps. Nothing is cached between calls.
     */
    private fun buildFilters(): Filters {
        return Filters(
            distance = getSelectedDistance(),
            jobTypes = getSelectedJobTypes(),
            workFromHome = getWorkArrangement(),
            salaryType = getSelectedSalaryType(),
            fromSalary = getFromSalary(),
            toSalary = getToSalary(),
            postedBy = getSelectedPostedBy(),
            datePosted = getSelectedPostedDate(),
            excludeTrainingJobs = requireView().findViewById<SwitchCompat>(ViewIds.allFiltersTrainingJobsSwitch).isChecked
        )
    }

    /**
     * Null when no salary was picked, after resetSalaryTexts, or when the picked item's value is
     * -1.
     */
    private fun getFromSalary(): Int? = readSalaryFromTag(
        requireView().findViewById<TextView>(ViewIds.allFiltersFromSalaryTextView)
    )

    private fun getToSalary(): Int? = readSalaryFromTag(
        requireView().findViewById<TextView>(ViewIds.allFiltersToSalaryTextView)
    )

    private fun getSalaryTypeChips(): List<Chip> = listOf(
        requireView().findViewById<Chip>(
            ViewIds.allFiltersAnnuallySalaryChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersHourlySalaryChip
        )
    )

    /**
     * The order of this list does not affect lookups. It only defines which chips
     * updateChipSelection locks and unlocks.
     */
    private fun getDistanceChips(): List<Chip> = listOf(
        requireView().findViewById<Chip>(
            ViewIds.allFiltersZeroMileDistanceChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersOneMileDistanceChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersThreeMilesDistanceChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersFiveMilesDistanceChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersTenMilesDistanceChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersFifteenMilesDistanceChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersTwentyMilesDistanceChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersThirtyMilesDistanceChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersFiftyMilesDistanceChip
        )
    )

    private fun getDateChips(): List<Chip> = listOf(
        requireView().findViewById<Chip>(
            ViewIds.allFiltersTodayDateChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersLastThreeDaysDateChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersLastWeekDateChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersLastTwoWeeksDateChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersAnyTimeDateChip
        )
    )

    private fun getJobTypeChips(): List<Chip> = listOf(
        requireView().findViewById<Chip>(
            ViewIds.allFiltersFullTimeJobChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersPartTimeJobChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersTemporaryJobChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersPermanentJobChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersContractJobChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersGraduateJobChip
        )
    )

    private fun getPostedByChips(): List<Chip> = listOf(
        requireView().findViewById<Chip>(
            ViewIds.allFiltersAgencyPostedChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersEmployerPostedChip
        ),
        requireView().findViewById<Chip>(
            ViewIds.allFiltersReedPostedChip
        )
    )

    /**
     * check() selects the chip in its group, and updateChipSelection then locks it so it cannot be
     * toggled off. Once listeners are bound, check() also leads to onSalaryTypeChipChecked.
     */
    private fun setSalaryType(salaryType: SalaryType) {
        val checkedId = when (salaryType) {
            SalaryType.ANNUALLY -> R.id.allFiltersAnnuallySalaryChip
            SalaryType.HOURLY -> R.id.allFiltersHourlySalaryChip
        }
        requireView().findViewById<ChipGroup>(ViewIds.allFiltersSalaryTypeChipGroup).check(checkedId)
        updateChipSelection(getSalaryTypeChips(), checkedId)
    }

    private fun setDistance(distance: Distance) {
        val checkedId = when (distance) {
            Distance.ZERO_MILES -> R.id.allFiltersZeroMileDistanceChip
            Distance.ONE_MILE -> R.id.allFiltersOneMileDistanceChip
            Distance.THREE_MILES -> R.id.allFiltersThreeMilesDistanceChip
            Distance.FIVE_MILES -> R.id.allFiltersFiveMilesDistanceChip
            Distance.TEN_MILES -> R.id.allFiltersTenMilesDistanceChip
            Distance.FIFTEEN_MILES -> R.id.allFiltersFifteenMilesDistanceChip
            Distance.TWENTY_MILES -> R.id.allFiltersTwentyMilesDistanceChip
            Distance.THIRTY_MILES -> R.id.allFiltersThirtyMilesDistanceChip
            Distance.FIFTY_MILES -> R.id.allFiltersFiftyMilesDistanceChip
        }
        requireView().findViewById<ChipGroup>(ViewIds.allFiltersDistanceChipGroup).check(checkedId)
        updateChipSelection(getDistanceChips(), checkedId)
    }

    private fun refreshDistanceVisibility() {
        // With no host the distance row is hidden.
        setDistanceVisible(parentHost?.isDistanceVisible() == true)
    }

    private fun resetDistanceIfNeeded() {
        if (parentHost?.shouldResetDistance() == true) {
            resetDistance()
        }
    }

    private fun setDistanceVisible(isVisible: Boolean) {
        requireView().findViewById<View>(
            ViewIds.allFiltersDistanceTextView
        ).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        requireView().findViewById<View>(
            ViewIds.allFiltersDistanceChipGroup
        ).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun resetDistance() {
        // A postcode location defaults to the ten-mile chip, and OTHER or REMOTE default to zero
        // miles. Without a host, LocationTypeProvider.defaultLocationType() decides.
        val defaultId = when (parentHost?.locationType() ?: LocationTypeProvider.defaultLocationType()) {
            LocationType.POSTCODE -> R.id.allFiltersTenMilesDistanceChip
            LocationType.OTHER, LocationType.REMOTE -> R.id.allFiltersZeroMileDistanceChip
        }
        requireView().findViewById<ChipGroup>(ViewIds.allFiltersDistanceChipGroup).check(defaultId)
        updateChipSelection(getDistanceChips(), defaultId)
    }

    /**
     * Runs from Clear all after the listeners are bound. Each check() that changes a group may
     * fire that group's listener and publish an intermediate Filters. The final publishFilters
     * still sends the complete cleared state, which covers the job-type, posted-by and
     * work-from-home chips, whose programmatic unchecks fire nothing. The training-jobs switch is
     * left as it is.
     */
    private fun resetAllFilters() {
        resetDistance()
        requireView().findViewById<ChipGroup>(ViewIds.allFiltersSalaryTypeChipGroup)
            .check(R.id.allFiltersAnnuallySalaryChip)
        updateChipSelection(getSalaryTypeChips(), R.id.allFiltersAnnuallySalaryChip)
        requireView().findViewById<Chip>(ViewIds.allFiltersWorkFromHomeChip).isChecked = false
        // Called directly because the salary-type listener runs only when the selection changes.
        // If the annual chip was already checked, nothing else would clear the chosen amounts.
        resetSalaryTexts()
        requireView().findViewById<ChipGroup>(ViewIds.allFiltersDatePostedChipGroup)
            .check(R.id.allFiltersAnyTimeDateChip)
        updateChipSelection(getDateChips(), R.id.allFiltersAnyTimeDateChip)
        uncheckChips(getJobTypeChips())
        uncheckChips(getPostedByChips())
        publishFilters()
    }

    /**
     * Only writes chips that are currently checked. With nothing checked it does nothing.
     */
    private fun uncheckChips(chips: List<Chip>) {
        chips.forEach {
            if (it.isChecked) {
                it.isChecked = false
            }
        }
    }

    /**
     * Mirrors setSalaryType for the date group: select through the group, then lock the selected
     * chip.
     */
    private fun setPostedDate(datePosted: DatePosted) {
        val checkedId = when (datePosted) {
            DatePosted.TODAY -> R.id.allFiltersTodayDateChip
            DatePosted.LAST_THREE_DAYS -> R.id.allFiltersLastThreeDaysDateChip
            DatePosted.LAST_WEEK -> R.id.allFiltersLastWeekDateChip
            DatePosted.LAST_TWO_WEEKS -> R.id.allFiltersLastTwoWeeksDateChip
            DatePosted.ANYTIME -> R.id.allFiltersAnyTimeDateChip
        }

        requireView().findViewById<ChipGroup>(ViewIds.allFiltersDatePostedChipGroup).check(checkedId)
        updateChipSelection(getDateChips(), checkedId)
    }

    /**
     * Only ever checks chips. Job types absent from the set keep their chips' current state, which
     * during restore is the layout default.
     */
    private fun setJobTypes(jobTypes: Set<JobType>) {
        jobTypes.forEach {
            when (it) {
                JobType.FULL_TIME -> requireView().findViewById<Chip>(
                    ViewIds.allFiltersFullTimeJobChip
                ).isChecked = true
                JobType.PART_TIME -> requireView().findViewById<Chip>(
                    ViewIds.allFiltersPartTimeJobChip
                ).isChecked = true
                JobType.TEMPORARY -> requireView().findViewById<Chip>(
                    ViewIds.allFiltersTemporaryJobChip
                ).isChecked = true
                JobType.PERMANENT -> requireView().findViewById<Chip>(
                    ViewIds.allFiltersPermanentJobChip
                ).isChecked = true
                JobType.CONTRACT -> requireView().findViewById<Chip>(
                    ViewIds.allFiltersContractJobChip
                ).isChecked = true
                JobType.GRADUATE -> requireView().findViewById<Chip>(
                    ViewIds.allFiltersGraduateJobChip
                ).isChecked = true
            }
        }
    }

    private fun isRemote(workFromHome: DatePostedRange) = workFromHome == DatePostedRange.REMOTE

    /**
     * Works like setJobTypes for the posted-by chips: it only checks, never unchecks.
     */
    private fun setPostedBy(postedBy: Set<PostedBy>) {
        postedBy.forEach {
            when (it) {
                PostedBy.AGENCY -> requireView().findViewById<Chip>(
                    ViewIds.allFiltersAgencyPostedChip
                ).isChecked = true
                PostedBy.EMPLOYER -> requireView().findViewById<Chip>(
                    ViewIds.allFiltersEmployerPostedChip
                ).isChecked = true
                PostedBy.REED -> requireView().findViewById<Chip>(
                    ViewIds.allFiltersReedPostedChip
                ).isChecked = true
            }
        }
    }

    /**
     * Clearing the tag is what makes getFromSalary and getToSalary return null. The duplicate
     * fields hold text only and are never given a tag.
     */
    private fun resetSalaryTexts() {
        requireView().findViewById<TextView>(ViewIds.allFiltersFromSalaryTextView).apply {
            setText(R.string.anyWithPoundSign)
            tag = null
            applyRegularStyle(this)
        }
        requireView().findViewById<TextView>(ViewIds.allFiltersFromSalaryDuplicateTextView).apply {
            setText(R.string.anyWithPoundSign)
            applyRegularStyle(this)
        }
        requireView().findViewById<RecyclerView>(ViewIds.allFiltersFromSalaryList).m1(0)

        requireView().findViewById<TextView>(ViewIds.allFiltersToSalaryTextView).apply {
            setText(R.string.anyWithPoundSign)
            tag = null
            applyRegularStyle(this)
        }
        requireView().findViewById<TextView>(ViewIds.allFiltersToSalaryDuplicateTextView).apply {
            setText(R.string.anyWithPoundSign)
            applyRegularStyle(this)
        }
        requireView().findViewById<RecyclerView>(ViewIds.allFiltersToSalaryList).m1(0)
    }

    private fun onDateChipChecked(
        @IdRes checkedId: Int
    ) {
        updateChipSelection(getDateChips(), checkedId)
        publishFilters()
    }

    private fun onDistanceChipChecked(
        @IdRes checkedId: Int
    ) {
        updateChipSelection(getDistanceChips(), checkedId)
        publishFilters()
    }

    /**
     * Rebuilds both lists for the newly checked type and then clears both amounts, since they were
     * chosen from the previous list. It publishes only after that, so the host never receives the
     * old amounts paired with the new type.
     */
    private fun onSalaryTypeChipChecked(
        @IdRes checkedId: Int
    ) {
        updateChipSelection(getSalaryTypeChips(), checkedId)
        setupSalaryAdapters()
        resetSalaryTexts()
        publishFilters()
    }

    /**
     * Used only for the single-choice groups. The checked chip is locked and every other chip is
     * made clickable again, so the previously checked chip becomes selectable. With View.NO_ID
     * nothing is locked and every chip is unlocked.
     */
    private fun updateChipSelection(
        chips: List<Chip>,
        checkedId: Int
    ) {
        disableChip(chips, checkedId)
        enableOtherChips(chips, checkedId)
    }

    // The checked chip can't be tapped again, so a group never ends up with nothing selected.
    private fun disableChip(
        chips: List<Chip>,
        checkedId: Int
    ) {
        val chip = findChipById(chips, checkedId)
        chip?.isClickable = false
        chip?.isFocusable = false
    }

    private fun enableOtherChips(
        chips: List<Chip>,
        checkedId: Int
    ) {
        chips
            .filter { it.id != checkedId }
            .forEach {
                it.isClickable = true
                it.isFocusable = true
            }
    }

    /**
     * Returns null when no chip has that id, including View.NO_ID from a cleared group.
     */
    private fun findChipById(
        chips: List<Chip>,
        id: Int
    ): Chip? = chips.firstOrNull { it.id == id }

    /**
     * The cover view is shown together with the dropdown, and a tap on the cover closes both
     * dropdowns.
     */
    private fun showFromSalaryDropdown() {
        requireView().findViewById<View>(ViewIds.allFiltersFromSalaryDropdownView).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.allFiltersDropdownCoverView).visibility = View.VISIBLE
    }

    private fun showToSalaryDropdown() {
        requireView().findViewById<View>(ViewIds.allFiltersToSalaryDropdownView).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.allFiltersDropdownCoverView).visibility = View.VISIBLE
    }

    /**
     * The dropdowns become INVISIBLE, so they keep their layout space, while the cover becomes
     * GONE.
     */
    private fun hideSalaryDropdowns() {
        requireView().findViewById<View>(ViewIds.allFiltersFromSalaryDropdownView).visibility = View.INVISIBLE
        requireView().findViewById<View>(ViewIds.allFiltersToSalaryDropdownView).visibility = View.INVISIBLE
        requireView().findViewById<View>(ViewIds.allFiltersDropdownCoverView).visibility = View.GONE
    }

    /**
     * Sends the live state to the host without closing the dialog, presumably so it can refresh
     * the job count.
     */
    private fun publishFilters() {
        val filters = buildFilters()
        parentHost?.onFiltersChanged(filters)
    }

    /**
     * Takes the first item with exactly that value. The cast requires setupSalaryAdapters to have
     * run first. When no item matches, the field and the list are left unchanged.
     */
    private fun scrollToFromSalary(value: Int) {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.allFiltersFromSalaryList)
        val adapter = recyclerView.adapter as SalaryListAdapter
        val item = adapter.getItems().firstOrNull { it.value == value }
        item?.let {
            val position = adapter.getItems().indexOf(it)
            // The item's index in the adapter is passed to m1 on the from list.
            requireView().findViewById<RecyclerView>(ViewIds.allFiltersFromSalaryList).m1(position)
            applySalaryToViews(
                requireView().findViewById<TextView>(ViewIds.allFiltersFromSalaryTextView),
                requireView().findViewById<TextView>(ViewIds.allFiltersFromSalaryDuplicateTextView),
                it
            )
        }
    }

    /**
     * Does the same as scrollToFromSalary, for the to field and its list.
     */
    private fun scrollToToSalary(value: Int) {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.allFiltersToSalaryList)
        val adapter = recyclerView.adapter as SalaryListAdapter
        val item = adapter.getItems().firstOrNull { it.value == value }
        item?.let {
            val position = adapter.getItems().indexOf(it)
            requireView().findViewById<RecyclerView>(ViewIds.allFiltersToSalaryList).m1(position)
            applySalaryToViews(
                requireView().findViewById<TextView>(ViewIds.allFiltersToSalaryTextView),
                requireView().findViewById<TextView>(ViewIds.allFiltersToSalaryDuplicateTextView),
                it
            )
        }
    }

    /**
     * Only the primary view stores the item in its tag, and readSalaryFromTag reads it from there.
     * An item with value -1 gets the regular style, matching resetSalaryTexts; any other value
     * gets the medium style.
     */
    private fun applySalaryToViews(primaryView: TextView, mirrorView: TextView, item: SalaryItem) {
        primaryView.text = item.text
        primaryView.tag = item
        mirrorView.text = item.text
        if (item.value == -1) {
            applyRegularStyle(primaryView)
            applyRegularStyle(mirrorView)
        } else {
            applyMediumStyle(primaryView)
            applyMediumStyle(mirrorView)
        }
    }

    private fun applyRegularStyle(textView: TextView) {
        textView.setTextColor(f.d(requireContext(), R.color.neutrals_100_neutrals_70))
        textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.red_hat_text_regular)
    }

    private fun applyMediumStyle(textView: TextView) {
        textView.setTextColor(f.d(requireContext(), R.color.neutrals_130_neutrals_40))
        textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.red_hat_text_medium)
    }

    /**
     * A SalaryItem tag with value 30000 gives 30000, while value -1, a null tag or a tag of
     * another type gives null.
     */
    private fun readSalaryFromTag(view: View): Int? =
        (view.tag as? SalaryItem)
            ?.takeIf { it.value != -1 }
            ?.value

    /**
     * The listener fires after the first layout pass, when the dialog's sheet container can be
     * found. y0 is called on its BottomSheetBehavior with STATE_EXPANDED, and the listener then
     * removes itself so this runs only once.
     */
    private fun expandBottomSheetOnLayout(rootView: View) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    (dialog as? BottomSheetDialog)
                        ?.let { dialog ->
                            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                            BottomSheetBehavior
                                .from<View>(bottomSheet)
                                .y0(BottomSheetBehavior.STATE_EXPANDED)
                        }
                    rootView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

    private fun onSearchClicked() {
        // Filters are built before dismiss() while the views still exist. The analytics values are
        // toString() results, so an absent distance or salary is logged as the text null.
        val filters = buildFilters()
        parentHost?.onFiltersApplied(filters)
        AnalyticsLogger.logEvent(
            this,
            "search_button_tapped",
            AnalyticsEventKind.TAP,
            mapOf(
                "distance" to filters.distance?.miles.toString(),
                "job_type" to filters.jobTypes.toString(),
                "posted_by" to filters.postedBy.toString(),
                "salary_min" to filters.fromSalary.toString(),
                "salary_max" to filters.toSalary.toString(),
                "date_posted" to filters.datePosted.toString()
            )
        )
        dismiss()
    }

    /**
     * Public so the host can push each new count state. Any state other than the three handled
     * here is ignored.
     */
    fun renderJobsCountState(jobsCountState: JobsCountState) {
        when {
            jobsCountState == JobsCountLoading -> showJobCountLoading()
            jobsCountState is JobsCountSuccess ->
                showJobCount(jobsCountState.count)
            jobsCountState == JobsCountError -> showJobCountError()
        }
    }

    private fun showJobCountLoading() {
        requireView()
            .findViewById<WaitableButtonView>(ViewIds.allFiltersShowJobsButton)
            .render(LoadingButtonState)
    }

    private fun showJobCountError() {
        requireView()
            .findViewById<WaitableButtonView>(ViewIds.allFiltersShowJobsButton)
            .render(
                TextButtonState(
                    requireContext().getString(
                        R.string.jobCountErrorShowJobs
                    )
                )
            )
    }

    private fun showJobCount(count: Int) {
        // A count above zero is formatted and logged as search_count_updated. Zero or a negative
        // count shows the zeroNumber string and logs zero_results.
        val countText = when {
            count > 0 -> {
                val numberText = NumberFormatter.format(count)
                AnalyticsLogger.logEvent(
                    this,
                    "search_count_updated",
                    AnalyticsEventKind.KEY,
                    mapOf("job_count" to numberText)
                )
                numberText
            }
            else -> {
                AnalyticsLogger.logEvent(this, "zero_results", AnalyticsEventKind.KEY)
                getString(
                    R.string.zeroNumber
                )
            }
        }

        // The raw count chooses the plural form and countText fills it in. For count 0 the button
        // therefore uses the locale's plural category for zero together with the zeroNumber text.
        val jobsCountText = resources.getQuantityString(
            R.plurals.showJobsButtonText,
            count,
            countText
        )

        requireView()
            .findViewById<WaitableButtonView>(ViewIds.allFiltersShowJobsButton)
            .render(TextButtonState(jobsCountText))
    }

    companion object

    /**
     * Logs the chip's visible label. A checkedId with no matching chip, such as after the group is
     * cleared, logs nothing.
     */
    private fun trackDatePosted(id: Int) {
        findChipById(getDateChips(), id)?.let { chip ->
            AnalyticsLogger.logEvent(
                this,
                "date_posted_tapped",
                AnalyticsEventKind.TAP,
                mapOf("date_posted" to chip.text.toString())
            )
        }
    }

    private fun trackSalaryType() {
        // Runs after the group has changed, so the event names the newly selected type. With no
        // chip checked it falls back to ANNUALLY.
        val eventName = when (getSelectedSalaryType() ?: defaultSalaryType) {
            SalaryType.ANNUALLY -> "salary_per_annum_tapped"
            SalaryType.HOURLY -> "salary_per_hour_tapped"
        }
        AnalyticsLogger.logEvent(this, eventName, AnalyticsEventKind.TAP)
    }

    /**
     * selected records the chip's state after the tap toggled it.
     */
    private fun trackJobType(chip: Chip) {
        AnalyticsLogger.logEvent(
            this,
            "job_type_tapped",
            AnalyticsEventKind.TAP,
            mapOf(
                "job_type" to chip.text.toString(),
                "selected" to chip.isChecked.toString()
            )
        )
    }

    /**
     * Like trackDatePosted, this logs nothing when checkedId matches no distance chip.
     */
    private fun trackDistance(id: Int) {
        findChipById(getDistanceChips(), id)?.let { chip ->
            AnalyticsLogger.logEvent(
                this,
                "distance_tapped",
                AnalyticsEventKind.TAP,
                mapOf("distance" to chip.text.toString())
            )
        }
    }
    /**
     * As with trackJobType, selected is the state after the tap.
     */
    private fun trackPostedBy(chip: Chip) {
        AnalyticsLogger.logEvent(
            this,
            "posted_by_tapped",
            AnalyticsEventKind.TAP,
            mapOf(
                "posted_by" to chip.text.toString(),
                "selected" to chip.isChecked.toString()
            )
        )
    }
}
