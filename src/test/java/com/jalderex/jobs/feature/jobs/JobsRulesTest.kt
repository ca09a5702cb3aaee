/*
 * Checks rules behind the job-finding screens, each test building the class under test on small
 * inline collaborators. The rules cover: the default filters a location brings, how sector counts
 * from a filter search are ordered and summed, and how pending save, unsave and hide actions are
 * queued and removed. They also cover the recent searches offered on the home screen, how
 * continuing a search moves its new-jobs date, and the rule that a location field follows only its
 * latest search. Time is passed in as a lambda, and coroutines run under runBlocking or an
 * Unconfined scope, so every result is ready when it is asserted.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.filters.data.FiltersRepository
import com.jalderex.jobs.feature.filters.data.model.FiltersDataDto
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.data.model.SectorDto
import com.jalderex.jobs.feature.filters.domain.model.DistanceFilter
import com.jalderex.jobs.feature.filters.domain.model.FilterItem
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import com.jalderex.jobs.feature.filters.domain.usecase.FetchFiltersUseCaseImpl
import com.jalderex.jobs.feature.filters.domain.usecase.JobCountUseCaseImpl
import com.jalderex.jobs.feature.inlinesearch.LocationValidator
import com.jalderex.jobs.feature.inlinesearch.search.DefaultSearchController
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchStore
import com.jalderex.jobs.feature.inlinesearch.search.SearchAction
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion
import com.jalderex.jobs.feature.inlinesearch.search.UserInput
import com.jalderex.jobs.feature.jobs.actions.data.ActionType
import com.jalderex.jobs.feature.jobs.actions.data.UserAction
import com.jalderex.jobs.feature.jobs.actions.data.UserActionRepositoryImpl
import com.jalderex.jobs.feature.jobs.actions.data.db.JobActionDao
import com.jalderex.jobs.feature.jobs.actions.data.db.JobActionEntity
import com.jalderex.jobs.feature.jobs.result.JobSearchParameters
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.search.SearchRepository
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Rules the finding-jobs screens rest on: the filters a location brings, how sector counts are
 * merged and summed, the pending save/hide queue, and the recent searches offered on the home.
 */
class JobsRulesTest {

    @Test
    fun locationDecidesTheDefaultDistanceAndRemoteFilter() {
        // A named place gets a ten-mile radius, while an empty location gets zero miles.
        val mapper = LocationFiltersMapper()
        assertEquals(
            DistanceFilter.TEN_MILES,
            mapper.getFiltersForLocation(LocationWithType("Leeds", JobLocationType.OTHER)).distance
        )
        assertEquals(
            DistanceFilter.ZERO_MILES,
            mapper.getFiltersForLocation(LocationWithType("", JobLocationType.OTHER)).distance
        )
        // For a REMOTE location, setFiltersForLocation turns on remote working and keeps the
        // distance already in the filters. Fifty miles goes in and comes back unchanged.
        val remote = mapper.setFiltersForLocation(
            LocationWithType("Remote", JobLocationType.REMOTE),
            Filters(distance = DistanceFilter.FIFTY_MILES)
        )
        assertEquals(RemoteWorkingOption.REMOTE, remote.workFromHome)
        assertEquals(DistanceFilter.FIFTY_MILES, remote.distance)
    }

    @Test
    fun selectedSectorsLeadWithFreshCountsAndTheirSumIsTheFilteredCount() = runBlocking {
        val repository = object : FiltersRepository {
            // Only search is exercised. The other members return neutral values so the use case
            // can be built.
            override fun observeFilters() = MutableStateFlow(FiltersData(emptyList(), 0, 0))
            override suspend fun save(filtersData: FiltersData) = Unit
            override fun clear() = Unit
            override suspend fun search(
                selectedFilters: List<FilterItem>,
                jobTitle: String,
                jobLocation: LocationWithType,
                sortBy: SortOrder,
                filters: Filters
            ) = FiltersDataDto(
                jobsCount = 40,
                sectors = listOf(SectorDto(1, "IT", 20), SectorDto(2, "Sales", 7), SectorDto(3, "", 9))
            )
        }
        // The search's response holds a total of 40 and three sectors, one of them unnamed, so
        // dropping, reordering and summing all show in one call.
        val useCase = FetchFiltersUseCaseImpl(JobCountUseCaseImpl(), repository)
        // Both items carry stale counts: Sales has 0 (fresh 7) and Gone has 4, but Gone is missing
        // from the response, so its count must be replaced as well.
        val selected = listOf(FilterItem(2, "Sales", 0, isSelected = true), FilterItem(9, "Gone", 4, isSelected = true))

        val data = useCase.search(selected, "engineer", LocationWithType("Leeds", JobLocationType.OTHER), SortOrder.RELEVANT, Filters())

        // Selected ones first (fresh count, or 0 when the sector vanished), then the rest by count;
        // sectors without a name are dropped.
        assertEquals(listOf(2 to 7, 9 to 0, 1 to 20), data.sectors.map { it.id to it.jobsCount })
        assertEquals(40, data.totalJobsCount)
        // 7 is the selected sectors' fresh counts added up: Sales' 7 plus the vanished Gone's 0.
        // The unselected IT's 20 does not count.
        assertEquals(7, data.filteredJobsCount)
        // Nothing selected: the total is the filtered count.
        assertEquals(40, useCase.search(emptyList(), "", LocationWithType("", JobLocationType.OTHER), SortOrder.RECENT, Filters()).filteredJobsCount)
    }

    @Test
    fun aNewActionOnAJobReplacesItsPendingOneAndSyncedActionsLeaveTheQueue() = runBlocking {
        // The repository is tested over an in-memory DAO, so the queue's contents can be read
        // straight back.
        val dao = InMemoryJobActionDao()
        val actions = UserActionRepositoryImpl(dao)

        actions.saveJob(7) // save
        actions.unsaveJob(7) // unsave
        actions.hideJob(8) // hide
        // Job 7 keeps only its latest action, the unsave, in place of the earlier save. Job 8's
        // hide is untouched.
        assertEquals(listOf(7L to ActionType.UN_SAVE_JOB, 8L to ActionType.HIDE_JOB), dao.getAllActions().map { it.jobId to it.actionType })
        // observeActionIds reads the rows at the moment it is called, so the count reflects the
        // two rows left after the replacement.
        assertEquals(2, dao.observeActionIds().first().size)

        // Removing job 8's rows, as a finished sync would, leaves only job 7's pending unsave.
        dao.deleteByIds(dao.getAllActions().filter { it.jobId == 8L })
        assertEquals(listOf(7L to ActionType.UN_SAVE_JOB), dao.getAllActions().map { it.jobId to it.actionType })
    }

    @Test
    fun recentSearchesAreTheLastThreeOrEmpty() = runBlocking {
        val stored = MutableStateFlow<List<SearchDetails>>(emptyList())
        // Records the count the class asks the repository for, so the test can check it asks for
        // three.
        var requested = 0
        val searches = object : SearchRepository {
            override suspend fun clearHistory() = Unit
            override suspend fun markSearchUsed(id: Long) = Unit
            override suspend fun trimSearches(count: Int) = Unit
            override suspend fun findLatestSearch(): SearchDetails? = null
            override suspend fun findSearch(searchId: Long): SearchDetails? = null
            override fun observeRecentSearches(count: Int): Flow<List<SearchDetails>> {
                requested = count
                return stored
            }
            override suspend fun saveJobResult(result: JobSearchParameters): SearchDetails = error("unused")
            override suspend fun updateNewJobsFromDate(searchId: Long, searchDate: Date) = Unit
        }
        val recent = RecentJobSearches(searches)

        // An empty stored list maps to EmptyResult rather than to Loaded with an empty list.
        assertEquals(RecentSearchesResult.EmptyResult, recent.observeRecentSearches().first())
        assertEquals(3, requested)
        val search = SearchDetails(5, "nurse", LocationWithType("York", JobLocationType.OTHER), SortOrder.RELEVANT, Filters(), newJobsFromDate = null, usedAt = null)
        // Each call to observeRecentSearches returns the same stored flow, so the new value is
        // seen by the next first().
        stored.value = listOf(search)
        assertEquals(RecentSearchesResult.Loaded(listOf(search)), recent.observeRecentSearches().first())
    }

    @Test
    fun aSearchContinuedMoreThanAnHourAfterItsLastUseCountsItsNewJobsFromNowOn() = runBlocking {
        val now = Date(1_700_000_000_000)
        // One day in milliseconds before now, well past the hour the rule allows. The stored
        // search was last used then and counted new jobs from then.
        val dayBefore = Date(now.time - 86_400_000)
        var newJobsFrom: Date? = null
        val searches = object : SearchRepository {
            override suspend fun clearHistory() = Unit
            override suspend fun markSearchUsed(id: Long) = Unit
            override suspend fun trimSearches(count: Int) = Unit
            override suspend fun findLatestSearch(): SearchDetails? = null
            override suspend fun findSearch(searchId: Long) = SearchDetails(searchId, "nurse", LocationWithType("York", JobLocationType.OTHER),
                SortOrder.RELEVANT, Filters(), newJobsFromDate = dayBefore, usedAt = dayBefore)
            override fun observeRecentSearches(count: Int): Flow<List<SearchDetails>> = flowOf(emptyList())
            override suspend fun saveJobResult(result: JobSearchParameters): SearchDetails = error("unused")
            override suspend fun updateNewJobsFromDate(searchId: Long, searchDate: Date) {
                newJobsFrom = searchDate
            }
        }

        // The clock lambda always returns now, so the date written back can be compared exactly.
        val continued = JobSearchUseCaseImpl(searches) { now }.continueSearch(5)

        // This visit lists the jobs new since the last one; the next visit's come after this one.
        assertEquals(dayBefore, continued?.newJobsFromDate)
        assertEquals(now, newJobsFrom)
    }

    @Test
    fun aLocationFieldSearchedAgainFollowsOnlyItsNewSearch() = runBlocking {
        val queries = mutableListOf<MutableStateFlow<UserInput>>()
        // Each store the controller asks for gets its own query flow, and that flow is recorded.
        // queries.first() is therefore the store made for the first search.
        val controller = DefaultSearchController { _ ->
            val query = MutableStateFlow(UserInput("")).also { queries += it }
            object : InlineSearchStore {
                override fun submit() = Unit
                override val actions = emptyFlow<ConsumableEvent<SearchAction?>>()
                override val input: Flow<UserInput> = query
                override val results = emptyFlow<List<Suggestion>>()
                override val validation = emptyFlow<LocationValidator.LocationValidationResult>()
                override fun lookUpCurrentLocation() = Unit
                override fun clearQuery() = Unit
                override fun search(suggestion: Suggestion) = Unit
                override fun updateQuery(text: String) {
                    query.value = UserInput(text)
                }
            }
        }
        // Unconfined starts the controller's collectors on the calling thread, so each input is
        // handled before the next line runs.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        controller.attachScope(scope)

        controller.onTextInput(1L, "Leeds")
        controller.onTextInput(1L, "York") // the same field, searched again
        queries.first().value = UserInput("Leeds, West Yorkshire") // the first search's late result

        // Field 1L shows the second search's text. The later write to the first store's flow has
        // no effect, because the controller no longer follows that store.
        assertEquals(UserInput("York"), controller.observeInputs().first()[1L])
        // Cancelling the scope stops the collectors so they do not outlive the test.
        scope.cancel()
    }

    /** Pending actions kept in memory, with the SQL of PendingJobActionDaoImpl as behaviour. */
    private class InMemoryJobActionDao : JobActionDao() {
        /**
         * Rows live in a StateFlow so every change swaps the whole list at once.
         */
        private val rows = MutableStateFlow<List<JobActionEntity>>(emptyList())
        /**
         * Ids increase from 1 on each insert, and the entity's own actionId is replaced.
         */
        private var nextId = 1L

        /**
         * A one-value flow of the ids at call time; later changes to the rows are not emitted.
         */
        override fun observeActionIds(): Flow<List<Long>> = flowOf(rows.value.map { it.actionId })
        override suspend fun insertEntity(action: JobActionEntity) {
            rows.value = rows.value + action.copy(actionId = nextId++)
        }
        override suspend fun fetchAll(): List<JobActionEntity> = rows.value
        /**
         * Removes rows with the same job and the same action type.
         */
        override suspend fun saveAction(jobId: Long, type: ActionType) {
            rows.value = rows.value.filterNot { it.jobId == jobId && it.actionType == type }
        }
        /**
         * Removes every row for the job, whatever its action type.
         */
        override suspend fun waitUntil(jobId: Long) {
            rows.value = rows.value.filterNot { it.jobId == jobId }
        }
    }
}
