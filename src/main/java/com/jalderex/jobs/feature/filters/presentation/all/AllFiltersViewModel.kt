/*
 * Drives a job-search filter dialog whose initial values come from AllFiltersParameters. User
 * actions change a single State held in a MutableStateFlow through updateState, which also
 * rebuilds the salary pickers and starts a new job-count search when the filters differ. Sector
 * choices live in the JobSearchFilters interactor and flow back through observeFilters, which also
 * supplies the job count and can close a sectors-only dialog. Apply, back and cancel reach the
 * screen as one-shot FiltersEffect values over a rendezvous channel. Most selections also report
 * an analytics event built by the AnalyticsTracker and sent to the AnalyticsEventHandler.
 */
package com.jalderex.jobs.feature.filters.presentation.all

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.domain.JobSearchFilters
import com.jalderex.jobs.feature.filters.domain.model.DistanceFilter
import com.jalderex.jobs.feature.filters.domain.model.FilterItem
import com.jalderex.jobs.feature.filters.domain.model.FilterSector
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.domain.model.PostedBy
import com.jalderex.jobs.feature.filters.presentation.all.mapper.FiltersUiMapper
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.state.JobsState
import com.jalderex.jobs.utils.coroutines.launchSafely
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Property initializers and the init block run in source order, so state, eventsChannel and
 * loadJobCountJob are ready before init starts collecting and loading.
 */
class AllFiltersViewModel(
    private val allFiltersParameters: AllFiltersParameters,
    private val filtersUpdateInteractor: JobSearchFilters,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val gA4EventProvider: AnalyticsTracker,
    private val filtersStateMapper: FiltersUiMapper,
) : BaseViewModel() {

    /**
     * One-shot results sent to the screen over eventsChannel rather than kept in State, so each
     * one is delivered once instead of being replayed to new collectors.
     */
    sealed class FiltersEffect {
        data class ApplyFilters(val allFiltersResult: AllFiltersResult) : FiltersEffect()
        /**
         * Used only when a sectors-only dialog learns that no sectors exist; the filters it
         * carries always have an empty sector list.
         */
        data class ApplyFiltersWithNoSectorsResult(val allFiltersResult: AllFiltersResult) :
            FiltersEffect()

        data object GoBack : FiltersEffect()
    }

    /**
     * sectors starts empty and selectedSectorsCount starts at 0 until observeFilters first emits;
     * filteredJobsCount starts from the count passed in.
     */
    data class State(
        val filters: Filters,
        val sortBy: SortOrder,
        val applyButtonState: JobsState,
        val filterGroupsVisibility: FilterGroupsVisibility,
        val sectors: List<FilterItem>,
        val filteredJobsCount: Int,
        val sectorExpandState: SectorExpandState,
        val selectedSectorsCount: Int,
        val salaryState: SalaryState,
        val clearButtonText: String
    )

    /**
     * For the SECTORS dialog the list starts expanded and the toggle starts hidden; other dialogs
     * start collapsed with the toggle shown until the first sector emission recomputes it.
     */
    data class SectorExpandState(
        val isExpanded: Boolean,
        val isVisible: Boolean
    )

    /**
     * Chosen once from dialogFilterType by filterGroupsVisibility() and never changed afterwards.
     */
    sealed interface FilterGroupsVisibility {
        /**
         * Distance is shown only when the search has a non-blank location title.
         */
        data class AllGroupsVisible(val isDistanceVisible: Boolean) : FilterGroupsVisibility
        data object OnlySectorsVisible : FilterGroupsVisibility
        data object OnlyDistanceVisible : FilterGroupsVisibility
        data object OnlyJobTypeVisible : FilterGroupsVisibility
        data object OnlySalaryVisible : FilterGroupsVisibility
        data object OnlyDatePostedVisible : FilterGroupsVisibility
    }

    /**
     * The salary pickers and the clear-button text are derived once from the incoming parameters;
     * later salary changes are rebuilt in updateState.
     */
    private val state = MutableStateFlow(
        State(
            filters = allFiltersParameters.filters,
            sortBy = allFiltersParameters.sortBy,
            applyButtonState = JobsState.Ready,
            filterGroupsVisibility = allFiltersParameters.filterGroupsVisibility(),
            sectors = listOf(),
            filteredJobsCount = allFiltersParameters.jobsCount,
            sectorExpandState = when (allFiltersParameters.dialogFilterType) {
                DialogFilterType.SECTORS -> SectorExpandState(
                    isExpanded = true,
                    isVisible = false
                )

                else -> SectorExpandState(
                    isExpanded = false,
                    isVisible = true
                )
            },
            selectedSectorsCount = 0,
            salaryState = filtersStateMapper.toSalaryState(allFiltersParameters.filters),
            clearButtonText = filtersStateMapper.toClearButtonText(allFiltersParameters.dialogFilterType)
        )
    )

    /**
     * Read-only view, so only this class can write the state.
     */
    val stateFlow: Flow<State> by lazy { state.asStateFlow() }

    /**
     * A RENDEZVOUS send suspends until a receiver takes the effect, so nothing is buffered and an
     * effect sent with no collector waits in its coroutine.
     */
    private val eventsChannel = Channel<FiltersEffect>(Channel.RENDEZVOUS)
    /**
     * Exposes the channel itself, so each effect is received by exactly one receiver.
     */
    val eventsFlow = eventsChannel

    /**
     * Volatile because the completion handler in loadJobCount reads this field, possibly on
     * another thread, to compare it with the job that finished.
     */
    @Volatile
    private var loadJobCountJob: Job? = null

    init {
        // Writes through state.update rather than updateState. Only sectors, count and button
        // state change, so the salary state is not rebuilt and no new search starts from these
        // emissions.
        viewModelScope.launch {
            filtersUpdateInteractor.observeFilters()
                .collect { filtersData ->
                    with(filtersData) {
                        // Inside with(filtersData), sectors and filteredJobsCount are the emitted
                        // data, not the old State, and the it in count {} is each FilterItem.
                        state.update {
                            // The expand toggle appears only with more than five sectors outside a
                            // sectors-only dialog. For example, six sectors in the ALL dialog show
                            // it, five hide it, and a sectors-only dialog never shows it.
                            it.copy(
                                applyButtonState = JobsState.Ready,
                                sectors = sectors,
                                filteredJobsCount = filteredJobsCount,
                                sectorExpandState = it.sectorExpandState.copy(
                                    isVisible = sectors.size > 5 && it.filterGroupsVisibility !is FilterGroupsVisibility.OnlySectorsVisible,
                                ),
                                selectedSectorsCount = sectors.count { it.isSelected }
                            )
                        }
                        // A sectors-only dialog with no sectors has nothing to show, so it applies
                        // at once with the sectors cleared.
                        if (state.value.filterGroupsVisibility is FilterGroupsVisibility.OnlySectorsVisible && filtersData.sectors.isEmpty()) {
                            // Called inside the collector, so further emissions wait until the
                            // screen receives this effect.
                            sendApplyFiltersResult()
                        }
                    }
                }
        }

        loadJobCount(allFiltersParameters.filters)
    }

    /**
     * Runs the same save-then-send steps as applyFilters, but the result always has an empty
     * sector list.
     */
    private suspend fun sendApplyFiltersResult() {
        // The interactor is saved before the result is sent, matching applyFilters.
        filtersUpdateInteractor.save()
        // Reads filters and sortBy at send time, so any change made before this point is included.
        val result = state.value.filters.copy(sectors = listOf()).let {
            AllFiltersResult(
                filters = it,
                sortBy = state.value.sortBy
            )
        }
        eventsChannel.send(FiltersEffect.ApplyFiltersWithNoSectorsResult(result))
    }

    private fun AllFiltersParameters.filterGroupsVisibility(): FilterGroupsVisibility {
        // An exhaustive when, so a new DialogFilterType value will not compile until it is mapped
        // here.
        return when (dialogFilterType) {
            DialogFilterType.SECTORS -> FilterGroupsVisibility.OnlySectorsVisible
            DialogFilterType.ALL -> FilterGroupsVisibility.AllGroupsVisible(jobLocation.locationTitle.isNotBlank())
            DialogFilterType.DISTANCE -> FilterGroupsVisibility.OnlyDistanceVisible
            DialogFilterType.JOB_TYPE -> FilterGroupsVisibility.OnlyJobTypeVisible
            DialogFilterType.SALARY -> FilterGroupsVisibility.OnlySalaryVisible
            DialogFilterType.DATE_POSTED -> FilterGroupsVisibility.OnlyDatePostedVisible
        }
    }

    /**
     * Reports the label for one PostedBy choice; togglePostedBy calls it only when an option is
     * checked.
     */
    private fun trackPostedBy(postedBy: PostedBy) {
        analyticsEventsTracker.trackEvent(
            gA4EventProvider.filtersEvent(
                eventType = AnalyticsEventType.TAP,
                action = AnalyticsAction.POSTED_BY,
                params = AnalyticsParamValue.RawValue(AnalyticsMapper.FilterLabels.postedByLabel(postedBy))
            )
        )
    }

    /**
     * Both salary bounds are cleared because they index the annual value list. updateState then
     * rebuilds salaryState for the annual scale.
     */
    fun selectAnnualSalary() {
        updateState {
            it.copy(
                filters = it.filters.copy(
                    salaryType = SalaryType.ANNUALLY,
                    fromSalary = null,
                    toSalary = null
                )
            )
        }
    }

    /**
     * The analytics event is built and sent before the coroutine starts, from the filters and job
     * count as they are at the tap.
     */
    fun applyFilters() {
        val currentFilters = state.value.filters

        val searchEvent = AllFiltersAnalytics.buildSearchAnalyticsEvent(
            jobTitle = allFiltersParameters.jobTitle,
            jobLocation = allFiltersParameters.jobLocation.locationTitle,
            filters = currentFilters,
            dialogFilterType = allFiltersParameters.dialogFilterType,
            jobsCount = state.value.filteredJobsCount
        )

        analyticsEventsTracker.trackEvent(searchEvent)

        // currentFilters is captured before launch, but the sectors and sortBy are read when the
        // coroutine runs, after save().
        viewModelScope.launch {
            filtersUpdateInteractor.save()
            // Only selected sectors become FilterSector values. For example, items A selected and
            // B unselected give [FilterSector(A.id, A.name)].
            val result = currentFilters.copy(
                sectors = state.value.sectors.filter { it.isSelected }
                    .map { FilterSector(id = it.id, name = it.name) }
            ).let {
                AllFiltersResult(
                    filters = it,
                    sortBy = state.value.sortBy
                )
            }
            eventsChannel.send(FiltersEffect.ApplyFilters(result))
        }
    }

    /**
     * Sends the same GoBack effect as cancel, and neither saves the interactor.
     */
    fun goBack() {
        viewModelScope.launch {
            eventsChannel.send(FiltersEffect.GoBack)
        }
    }

    fun toggleSectorExpand() {
        // The expand flag is flipped from a snapshot taken before updateState, not from the state
        // inside the transform. Filters stay equal, so no search starts.
        state.value.sectorExpandState.let {
            updateState { currentState ->
                currentState.copy(
                    sectorExpandState = it.copy(isExpanded = !it.isExpanded)
                )
            }
        }
    }

    fun cancel() {
        viewModelScope.launch {
            eventsChannel.send(FiltersEffect.GoBack)
        }
    }

    fun selectDatePosted(datePosted: DatePosted?) {
        // A null value or the value already selected does nothing: no event and no search.
        if (datePosted != null && datePosted != state.value.filters.datePosted) {
            // The event is tagged with the date-posted component only when this dialog shows that
            // group alone.
            val component =
                if (allFiltersParameters.dialogFilterType == DialogFilterType.DATE_POSTED) AnalyticsComponent.SEARCH_FILTER_DATE_POSTED else AnalyticsComponent.SEARCH_FILTER
            analyticsEventsTracker.trackEvent(
                gA4EventProvider.filtersEvent(
                    eventType = AnalyticsEventType.TAP,
                    action = AnalyticsAction.DATE_POSTED,
                    component = component,
                    params = AnalyticsParamValue.RawValue(AnalyticsMapper.FilterLabels.datePostedLabel(datePosted))
                )
            )
            updateState { it.copy(filters = it.filters.copy(datePosted = datePosted)) }
        }
    }

    fun selectDistance(distance: DistanceFilter?) {
        // Same guard as selectDatePosted; the event carries the distance in miles as text.
        if (distance != null && distance != state.value.filters.distance) {
            val component =
                if (allFiltersParameters.dialogFilterType == DialogFilterType.DISTANCE) AnalyticsComponent.SEARCH_FILTER_DISTANCE else AnalyticsComponent.SEARCH_FILTER
            analyticsEventsTracker.trackEvent(
                gA4EventProvider.filtersEvent(
                    eventType = AnalyticsEventType.TAP,
                    action = AnalyticsAction.DISTANCE,
                    component = component,
                    params = AnalyticsParamValue.RawValue(distance.miles.toString())
                )
            )
            updateState { it.copy(filters = it.filters.copy(distance = distance)) }
        }
    }

    /**
     * The new value is read before the update; an event is tracked only when the option turns on.
     */
    fun toggleEarlyBird() {
        val newValue = !state.value.filters.isEarlyBird
        updateState { it.copy(filters = it.filters.copy(isEarlyBird = newValue)) }
        if (newValue) {
            analyticsEventsTracker.trackEvent(
                gA4EventProvider.filtersEvent(
                    eventType = AnalyticsEventType.TAP,
                    action = AnalyticsAction.MORE_OPTIONS,
                    component = AnalyticsComponent.SEARCH_FILTER,
                    params = AnalyticsParamValue.EarlyBird
                )
            )
        }
    }

    /**
     * Tracked only when Easy Apply turns on, not when it turns off.
     */
    fun toggleEasyApply() {
        val newValue = !state.value.filters.isEasyApply
        updateState { it.copy(filters = it.filters.copy(isEasyApply = newValue)) }
        if (newValue) {
            analyticsEventsTracker.trackEvent(
                gA4EventProvider.filtersEvent(
                    eventType = AnalyticsEventType.TAP,
                    action = AnalyticsAction.MORE_OPTIONS,
                    component = AnalyticsComponent.SEARCH_FILTER,
                    params = AnalyticsParamValue.EasyApply
                )
            )
        }
    }

    /**
     * The event is tracked before the index is checked, using the salary type in effect before the
     * change.
     */
    fun selectSalaryFrom(index: Int) {
        trackSalaryChange()

        // index must fall inside salaryValues, otherwise the list access throws. A stored -1
        // becomes a null lower bound.
        val selectedValue = state.value.salaryState.salaryValues[index]

        updateState {
            it.copy(
                filters = it.filters.copy(
                    fromSalary = if (selectedValue == -1) null else selectedValue
                )
            )
        }
    }

    /**
     * Mirrors selectAnnualSalary: both bounds are cleared because they index the other scale's
     * value list.
     */
    fun selectHourlySalary() {
        updateState {
            it.copy(
                filters = it.filters.copy(
                    salaryType = SalaryType.HOURLY,
                    fromSalary = null,
                    toSalary = null
                )
            )
        }
    }

    fun toggleJobType(jobType: JobType, checked: Boolean) {
        updateState {
            it.copy(
                filters = it.filters.copy(
                    jobTypes = it.filters.jobTypes.toMutableSet().apply {
                        if (checked) add(jobType) else remove(jobType)
                    }
                )
            )
        }
        if (checked) {
            // The label sums up the whole updated set, read back after updateState, not just the
            // type that was checked; a null label sends no event.
            val value = AnalyticsMapper.FilterSummaries.workingPatternLabels(state.value.filters.jobTypes)
            if (value != null) {
                val component =
                    if (allFiltersParameters.dialogFilterType == DialogFilterType.JOB_TYPE) AnalyticsComponent.SEARCH_FILTER_JOB_TYPE else AnalyticsComponent.SEARCH_FILTER
                analyticsEventsTracker.trackEvent(
                    gA4EventProvider.filtersEvent(
                        eventType = AnalyticsEventType.TAP,
                        action = AnalyticsAction.JOB_TYPE,
                        component = component,
                        params = AnalyticsParamValue.RawValue(value)
                    )
                )
            }
        }
    }

    /**
     * trackPostedBy runs inside the updateState transform, before add. It runs only when checked
     * is true.
     */
    fun togglePostedBy(postedBy: PostedBy, checked: Boolean) {
        updateState {
            it.copy(
                filters = it.filters.copy(
                    postedBy = it.filters.postedBy.toMutableSet().apply {
                        if (checked) {
                            trackPostedBy(postedBy)
                            add(postedBy)
                        } else {
                            remove(postedBy)
                        }
                    }
                )
            )
        }
    }

    fun clearAll() {
        // Runs in a coroutine because the ALL and SECTORS branches call the interactor's
        // deselectAllSectors.
        viewModelScope.launch {
            val defaultFilters = Filters.createDefault()
            // Each single-group dialog resets only its own fields to Filters.createDefault(). ALL
            // replaces every filter.
            when (allFiltersParameters.dialogFilterType) {
                // Replaces every filter with the defaults, including the more-options flags.
                // sortBy is not part of Filters and is kept.
                DialogFilterType.ALL -> {
                    analyticsEventsTracker.trackEvent(
                        gA4EventProvider.filtersEvent(
                            eventType = AnalyticsEventType.TAP,
                            action = AnalyticsAction.CLEAR_ALL,
                        )
                    )
                    filtersUpdateInteractor.deselectAllSectors()
                    updateState { it.copy(filters = defaultFilters) }
                }

                // Resets only the distance; other filters are kept.
                DialogFilterType.DISTANCE -> {
                    updateState { it.copy(filters = it.filters.copy(distance = defaultFilters.distance)) }
                }

                // The job-type group also holds the remote-working option, so both reset together.
                DialogFilterType.JOB_TYPE -> {
                    updateState {
                        it.copy(
                            filters = it.filters.copy(
                                jobTypes = defaultFilters.jobTypes,
                                workFromHome = defaultFilters.workFromHome
                            )
                        )
                    }
                }

                // Resets the salary type and both bounds, so the pickers are rebuilt for the
                // default scale.
                DialogFilterType.SALARY -> {
                    updateState {
                        it.copy(
                            filters = it.filters.copy(
                                salaryType = defaultFilters.salaryType,
                                fromSalary = defaultFilters.fromSalary,
                                toSalary = defaultFilters.toSalary
                            )
                        )
                    }
                }

                // Sector choices live in the interactor, so State filters do not change here. The
                // new sector list arrives through observeFilters.
                DialogFilterType.SECTORS -> {
                    filtersUpdateInteractor.deselectAllSectors()
                }

                DialogFilterType.DATE_POSTED -> {
                    updateState { it.copy(filters = it.filters.copy(datePosted = defaultFilters.datePosted)) }
                }
            }
        }
    }

    fun toggleJobWithoutSalary(checked: Boolean) {
        // checked is stored directly as isSalaryOnlyJobs; a repeated value sends no event and
        // causes no update.
        if (checked != state.value.filters.isSalaryOnlyJobs) {
            analyticsEventsTracker.trackEvent(
                gA4EventProvider.filtersEvent(
                    eventType = AnalyticsEventType.SWIPE,
                    action = AnalyticsAction.JOB_WITHOUT_SALARY,
                    params = if (checked) AnalyticsParamValue.True else AnalyticsParamValue.False
                )
            )
            updateState { it.copy(filters = it.filters.copy(isSalaryOnlyJobs = checked)) }
        }
    }

    fun toggleSector(sector: FilterItem) {
        // State is not changed here; the toggled list and count come back through observeFilters.
        viewModelScope.launch {
            filtersUpdateInteractor.toggleSector(sector.id)
            // !sector.isSelected is the new choice worked out from the item as the UI last saw it,
            // so an event is sent only when an unselected sector is tapped.
            trackSectors(sector.name, !sector.isSelected)
        }
    }

    fun selectSortBy(sortOrder: SortOrder?) {
        // sortBy is not part of Filters, so updateState's filter comparison does not start a new
        // search for this change.
        if (sortOrder != null && sortOrder != state.value.sortBy) {
            // An exhaustive when over SortOrder; each order has its own analytics action.
            val action = when (sortOrder) {
                SortOrder.RELEVANT -> AnalyticsAction.MOST_RELEVANT
                SortOrder.RECENT -> AnalyticsAction.MOST_RECENT
            }

            analyticsEventsTracker.trackEvent(
                gA4EventProvider.filtersEvent(
                    eventType = AnalyticsEventType.TAP,
                    action = action,
                )
            )
            updateState { it.copy(sortBy = sortOrder) }
        }
    }

    /**
     * Mirrors selectSalaryFrom for the upper bound, with the same index rule and -1 handling.
     */
    fun selectSalaryTo(index: Int) {
        trackSalaryChange()

        val selectedValue = state.value.salaryState.salaryValues[index]

        updateState {
            it.copy(
                filters = it.filters.copy(
                    toSalary = if (selectedValue == -1) null else selectedValue
                )
            )
        }
    }

    fun toggleTrainingCourses(checked: Boolean) {
        // checked is stored as excludeTrainingJobs; the event is a SWIPE carrying the new value.
        if (checked != state.value.filters.excludeTrainingJobs) {
            analyticsEventsTracker.trackEvent(
                gA4EventProvider.filtersEvent(
                    eventType = AnalyticsEventType.SWIPE,
                    action = AnalyticsAction.TRAINING_COURSES,
                    params = if (checked) AnalyticsParamValue.True else AnalyticsParamValue.False
                )
            )
            updateState { it.copy(filters = it.filters.copy(excludeTrainingJobs = checked)) }
        }
    }

    /**
     * Tracked only when visa sponsorship turns on.
     */
    fun toggleVisaSponsorship() {
        val newValue = !state.value.filters.isVisaSponsorship
        updateState { it.copy(filters = it.filters.copy(isVisaSponsorship = newValue)) }
        if (newValue) {
            analyticsEventsTracker.trackEvent(
                gA4EventProvider.filtersEvent(
                    eventType = AnalyticsEventType.TAP,
                    action = AnalyticsAction.MORE_OPTIONS,
                    component = AnalyticsComponent.SEARCH_FILTER,
                    params = AnalyticsParamValue.VisaSponsorship
                )
            )
        }
    }

    fun selectWorkFromHome(selectedWorkFromHome: RemoteWorkingOption) {
        if (selectedWorkFromHome != state.value.filters.workFromHome) {
            // Only choosing REMOTE is tracked; other options are stored without an event.
            if (selectedWorkFromHome == RemoteWorkingOption.REMOTE) {
                analyticsEventsTracker.trackEvent(
                    gA4EventProvider.filtersEvent(
                        eventType = AnalyticsEventType.TAP,
                        action = AnalyticsAction.WORK_FROM_HOME,
                    )
                )
            }
            updateState {
                it.copy(
                    filters = it.filters.copy(
                        workFromHome = selectedWorkFromHome
                    )
                )
            }
        }
    }

    // Applies the transform, refreshes the salary state and reloads the job count when the filters changed
    private fun updateState(transform: (State) -> State) {
        // prevState is taken before any retry, so the filters comparison below covers every change
        // since this call began.
        val prevState = state.value
        var newState: State
        // If another update lands between the read and compareAndSet, the loop runs transform
        // again on the fresh state. A transform can therefore run more than once per call.
        do {
            val oldState = state.value
            // salaryState is always rebuilt from the new filters, so the pickers never lag behind
            // the salary type or bounds.
            newState = transform(oldState)
                .let { it.copy(salaryState = filtersStateMapper.toSalaryState(it.filters)) }
        } while (!state.compareAndSet(oldState, newState))
        // Data-class equality on Filters. A change to only the button state, expand state or
        // sortBy leaves them equal, which keeps loadJobCount's own updateState calls from starting
        // another search.
        if (prevState.filters != newState.filters) {
            loadJobCount(newState.filters)
        }
    }

    /**
     * Produced by filtersStateMapper.toSalaryState. The picker handlers index salaryValues
     * directly, and a -1 entry in it stands for a null bound.
     */
    data class SalaryState(
        val isAnnual: Boolean,
        val salaryValues: List<Int>,
        val salaryLabels: List<String>,
        val selectedFromSalary: String,
        val selectedToSalary: String,
        val isFromSalarySelected: Boolean,
        val isToSalarySelected: Boolean,
    )

    /**
     * The action depends on the salary type before the change, SALARY_PER_ANNUM for ANNUALLY and
     * SALARY_PER_HOUR otherwise. The component is the salary one only in a salary-only dialog.
     */
    private fun trackSalaryChange() {
        val component =
            if (allFiltersParameters.dialogFilterType == DialogFilterType.SALARY) AnalyticsComponent.SEARCH_FILTER_SALARY else AnalyticsComponent.SEARCH_FILTER
        val annual =
            if (state.value.filters.salaryType == SalaryType.ANNUALLY) AnalyticsAction.SALARY_PER_ANNUM else AnalyticsAction.SALARY_PER_HOUR
        analyticsEventsTracker.trackEvent(
            gA4EventProvider.filtersEvent(
                eventType = AnalyticsEventType.TAP,
                action = annual,
                component = component,
            )
        )
    }

    /**
     * Only selections are reported; deselections send nothing.
     */
    private fun trackSectors(name: String, checked: Boolean) {
        if (checked) {
            val component =
                if (allFiltersParameters.dialogFilterType == DialogFilterType.SECTORS) AnalyticsComponent.SEARCH_FILTER_SECTORS else AnalyticsComponent.SEARCH_FILTER
            analyticsEventsTracker.trackEvent(
                gA4EventProvider.filtersEvent(
                    eventType = AnalyticsEventType.TAP,
                    action = AnalyticsAction.SECTORS,
                    component = component,
                    params = AnalyticsParamValue.RawValue(name)
                )
            )
        }
    }

    private fun loadJobCount(filters: Filters) {
        // Cancelling the previous search keeps only the latest filters' request running; on the
        // first call from init the field is still null.
        loadJobCountJob?.cancel()
        // The first lambda sets the button to Error and the second sets Loading and runs the
        // search. Both change only applyButtonState, so neither starts another search.
        val job = viewModelScope.launchSafely(
            {
                updateState { it.copy(applyButtonState = JobsState.Error) }
            },
            {
                updateState { it.copy(applyButtonState = JobsState.Loading) }
                // sortBy is read from state when the search runs, while the filters are the ones
                // passed in; the search's return value isn't used here.
                filtersUpdateInteractor.search(
                    what = allFiltersParameters.jobTitle,
                    where = allFiltersParameters.jobLocation,
                    sortBy = state.value.sortBy,
                    filters = filters
                )
            }
        )
        // Assigned before invokeOnCompletion is registered: a job that has already finished runs
        // the handler immediately, and the identity check must then find this job.
        loadJobCountJob = job
        job.invokeOnCompletion {
            // invokeOnCompletion runs however the job ends, including cancellation, so the button
            // finishes in Ready after the error handler too. Only the latest load sets Ready.
            if (loadJobCountJob === job) {
                updateState {
                    it.copy(applyButtonState = JobsState.Ready)
                }
            }
        }
    }
}
