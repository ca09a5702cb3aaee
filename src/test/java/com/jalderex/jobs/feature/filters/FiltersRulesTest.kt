/*
 * Checks three filter rules in the Robolectric app, with StubServers started and the Koin graph
 * read from GlobalContext. The first covers how FetchFiltersUseCaseImpl merges sector lists and
 * how JobCountUseCaseImpl counts them. The second covers how AllFiltersViewModel switches to
 * hourly salaries. The third checks that a slow count search answering late does not override a
 * newer count. That test replaces JobSearchFilters with a fake whose searches each wait on their
 * own CompletableDeferred, so the test decides the order in which answers arrive.
 */
package com.jalderex.jobs.feature.filters

import android.os.Looper
import com.jalderex.jobs.feature.filters.domain.JobSearchFilters
import com.jalderex.jobs.feature.filters.domain.model.FilterItem
import com.jalderex.jobs.feature.filters.domain.model.FilterOptions
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.domain.usecase.FetchFiltersUseCaseImpl
import com.jalderex.jobs.feature.filters.domain.usecase.JobCountUseCaseImpl
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersParameters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersViewModel
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf

/** The rules the filters job rests on: sector order and counts, the salary scale following the salary type, and the count shown. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // as the other through-app tests, so they share one sandbox
class FiltersRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = StubServers.start()
    }

    @get:Rule
    val koin = StopKoinRule()

    @Test
    fun selectedSectorsLeadAndTheirCountsMakeTheFilteredCount() {
        // The second dependency comes from the global Koin container.
        val merge = FetchFiltersUseCaseImpl(JobCountUseCaseImpl(), GlobalContext.get().get())
        val current = listOf(FilterItem(1, "A", 3, true), FilterItem(2, "B", 10, true), FilterItem(3, "C", 5, false))
        val fresh = listOf(FilterItem(1, "A", 4, false), FilterItem(3, "C", 5, false), FilterItem(4, "D", 20, false))
        val merged = merge.mergeFilters(current, fresh)
        // Selected sectors 1 and 2 lead in their order, then the rest follow, here D with 20 jobs
        // before C with 5.
        assertEquals(listOf(1, 2, 4, 3), merged.map { it.id })
        // A takes its fresh count 4; B, missing from the fresh list, drops to 0.
        assertEquals(listOf(4, 0), merged.take(2).map { it.jobsCount })
        // The selected sectors' counts are summed, 4 + 0 = 4, and the total 99 is ignored.
        assertEquals(4, JobCountUseCaseImpl().countMatching(merged, 99))
        // With no sector selected, the total 99 is used.
        assertEquals(99, JobCountUseCaseImpl().countMatching(fresh, 99))
    }

    @Test
    fun switchingToHourlyOffersTheHourlyScaleAndClearsTheBounds() = runBlocking {
        // A from-salary of 20000 is set so that its clearing on the switch can be seen.
        val parameters = AllFiltersParameters(
            "", LocationWithType("", JobLocationType.OTHER), Filters.createDefault().copy(fromSalary = 20000),
            0, SortOrder.RELEVANT, DialogFilterType.SALARY
        )
        val viewModel = GlobalContext.get().get<AllFiltersViewModel> { parametersOf(parameters) }
        viewModel.selectHourlySalary()
        // Runs the work the view model posted to the main thread before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        val salary = viewModel.stateFlow.first().salaryState
        assertFalse(salary.isAnnual)
        assertEquals(FilterOptions.hourlySalaryOptions, salary.salaryValues)
        assertFalse(salary.isFromSalarySelected)
    }

    @Test
    fun anOlderCountThatArrivesLastDoesNotReplaceTheNewerOne() = runBlocking {
        // Each count search waits for its answer, so the first one can finish after the second.
        val answers = mutableListOf<CompletableDeferred<Int>>()
        // The third value is where each search writes its awaited answer.
        val stored = MutableStateFlow(FiltersData(listOf(), 100, 0))
        val searches = object : JobSearchFilters {
            override suspend fun save() = Unit
            override suspend fun deselectAllSectors() = Unit
            override fun observeFilters() = stored
            override suspend fun toggleSector(id: Int) = Unit
            override suspend fun search(what: String, where: LocationWithType, sortBy: SortOrder, filters: Filters) {
                val answer = CompletableDeferred<Int>().also { answers += it }
                stored.value = FiltersData(listOf(), 100, answer.await())
            }
        }
        val parameters = AllFiltersParameters(
            "", LocationWithType("", JobLocationType.OTHER), Filters.createDefault(), 0, SortOrder.RELEVANT, DialogFilterType.ALL
        )
        val koin = GlobalContext.get()
        val viewModel = AllFiltersViewModel(parameters, searches, koin.get(), koin.get(), koin.get())
        // After idling, two searches are waiting: answers[0] is the older and answers[1] the
        // newer.
        viewModel.toggleJobType(JobType.PART_TIME, true)
        shadowOf(Looper.getMainLooper()).idle()
        answers[1].complete(5)
        shadowOf(Looper.getMainLooper()).idle()
        // The older search answers last with 40, and the fake writes that into the stored flow as
        // well.
        answers[0].complete(40)
        shadowOf(Looper.getMainLooper()).idle()
        // The count must stay at the newer answer, 5.
        assertEquals(5, viewModel.stateFlow.first().filteredJobsCount)
    }
}
