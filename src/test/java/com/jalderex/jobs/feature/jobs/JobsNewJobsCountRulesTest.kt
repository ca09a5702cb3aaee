/*
 * Unit tests of GetNewJobsCountUseCase with nothing from Android and no network. The use case is
 * built from a hand-written NewJobsCountApi, a JobsFlowSource whose flow emits one fixed
 * RecentSearchesResult, and a flag mapper for which isEnabled is false for every flag. The first
 * test records the requests sent, to check which searches are asked about and how answers become
 * counts. The second counts calls to an API that always fails, which tells an empty state reached
 * without a call apart from an idle state left by a failed call.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag2
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.search.api.NewJobsCountApi
import com.jalderex.jobs.feature.search.api.dto.NewJobsCountDto
import com.jalderex.jobs.feature.search.api.dto.NewJobsCountRequestDto
import com.jalderex.jobs.feature.search.api.dto.NewJobsCountResponseDto
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.feature.search.newjobscount.GetNewJobsCountUseCase
import com.jalderex.jobs.feature.search.newjobscount.NewJobsCount
import com.jalderex.jobs.feature.search.newjobscount.NewJobsCountState
import java.io.IOException
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The "new jobs" badges of the recent searches on the search home: which searches are asked
 * about, how the answer is read, and what a failure leaves.
 */
class JobsNewJobsCountRulesTest {

    /**
     * These searches differ only by id and sort order, so each expectation depends only on which
     * sort order a search has.
     */
    private fun search(id: Long, sortBy: SortOrder) = SearchDetails(
        id = id,
        jobTitle = "engineer",
        jobLocation = LocationWithType("Leeds", JobLocationType.OTHER),
        sortBy = sortBy,
        filters = Filters(),
        newJobsFromDate = null,
        usedAt = null,
    )

    /**
     * Every boolean flag reads as disabled, so the expectations below hold with no flag enabled.
     */
    private val flags = object : FeatureFlagMapper {
        override fun isEnabled(featureFlag: FeatureFlag) = false
        override fun getString(stringFeatureFlag: FeatureFlag2) = ""
    }

    /**
     * The recent searches source ignores clearing and emits the given result once from
     * observeRecentSearches.
     */
    private fun useCase(searches: RecentSearchesResult, api: NewJobsCountApi) = GetNewJobsCountUseCase(
        newJobsCountApi = api,
        recentSearchesUseCase = object : JobsFlowSource {
            override suspend fun clearRecentSearches() = Unit
            override fun observeRecentSearches() = flowOf(searches)
        },
        appConfigRepository = flags,
    )

    @Test
    fun onlyRelevanceSearchesAreAskedAndCountsAreCappedAtTwenty() = runBlocking {
        // This collects each request of each call, in the order it was sent.
        val sent = mutableListOf<NewJobsCountRequestDto>()
        val api = object : NewJobsCountApi {
            override suspend fun fetchNewJobsCount(requests: List<NewJobsCountRequestDto>): NetworkResponse<NewJobsCountResponseDto, Unit> {
                sent += requests
                // The answer tags "1" and "2" match search ids as strings, the third entry has a
                // null tag, and 35 is above the cap.
                return NetworkResponse.Success(
                    NewJobsCountResponseDto(
                        result = listOf(NewJobsCountDto("1", 35), NewJobsCountDto("2", 7), NewJobsCountDto(null, 3)),
                        metaData = null,
                    )
                )
            }
        }
        // There are two relevance searches and one search sorted by most recent.
        val searches = RecentSearchesResult.Loaded(
            listOf(search(1, SortOrder.RELEVANT), search(2, SortOrder.RELEVANT), search(3, SortOrder.RECENT))
        )

        val state = useCase(searches, api).fetchNewJobsCount()

        // Tags are the search ids as strings, in list order; search 3 is sorted by RECENT, so it
        // is never sent.
        assertEquals(listOf("1", "2"), sent.map { it.tag })
        // The search's job title goes out as the request's keywords.
        assertEquals(listOf("engineer"), sent.first().jobSearchCriteriaRequest.keywords)
        // Untagged answers are dropped; 35 is shown as 20.
        assertEquals(NewJobsCountState.Success(listOf(NewJobsCount(1, 20), NewJobsCount(2, 7))), state)
    }

    @Test
    fun noRelevantSearchIsEmptyWithoutCallingAndAFailureIsIdle() = runBlocking {
        // This counts every call to the failing API across the use cases below.
        var calls = 0
        val failing = object : NewJobsCountApi {
            override suspend fun fetchNewJobsCount(requests: List<NewJobsCountRequestDto>): NetworkResponse<NewJobsCountResponseDto, Unit> {
                calls++
                return NetworkResponse.Failure.NetworkError(IOException("offline"))
            }
        }

        // With no recent searches at all, the state is Empty.
        assertEquals(NewJobsCountState.Empty, useCase(RecentSearchesResult.EmptyResult, failing).fetchNewJobsCount())
        // Recent searches that are all sorted by RECENT also give Empty, since none of them
        // qualifies.
        assertEquals(
            NewJobsCountState.Empty,
            useCase(RecentSearchesResult.Loaded(listOf(search(3, SortOrder.RECENT))), failing).fetchNewJobsCount()
        )
        // Neither empty case reached the API.
        assertEquals(0, calls)
        // A qualifying search makes one call, and the network error it gets back gives Idle rather
        // than Empty.
        assertEquals(
            NewJobsCountState.Idle,
            useCase(RecentSearchesResult.Loaded(listOf(search(1, SortOrder.RELEVANT))), failing).fetchNewJobsCount()
        )
        // Exactly one call: the failure was not retried.
        assertEquals(1, calls)
    }
}
