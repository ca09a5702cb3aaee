/*
 * Turns the user's recent searches into new-jobs-count requests and maps the API reply into a
 * NewJobsCountState. fetchNewJobsCount reads one snapshot of the recent searches and keeps only
 * those sorted by relevance. It builds one request per search, tagged with the search id. An empty
 * list returns Empty without any network call. Otherwise requestNewJobs sends all requests in a
 * single call and matches each result back to its search through the tag.
 */
package com.jalderex.jobs.feature.search.newjobscount

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag2
import com.jalderex.jobs.feature.jobs.JobsFlowSource
import com.jalderex.jobs.feature.jobs.RecentSearchesResult
import com.jalderex.jobs.feature.jobs.data.jobspage.JobsPageRequest
import com.jalderex.jobs.feature.jobs.data.jobspage.toJobSearchRequest
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.search.api.NewJobsCountApi
import com.jalderex.jobs.feature.search.api.dto.NewJobsCountRequestDto
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Fetches per-search new-jobs counts for the recent searches.
 */
class GetNewJobsCountUseCase(
    private val newJobsCountApi: NewJobsCountApi,
    private val recentSearchesUseCase: JobsFlowSource,
    private val appConfigRepository: FeatureFlagMapper,
) : NewJobsCountSource {

    override suspend fun fetchNewJobsCount(): NewJobsCountState {
        val recentSearches = loadRecentSearches()
        return if (recentSearches.isEmpty()){
            NewJobsCountState.Empty
        } else {
            requestNewJobs(recentSearches)
        }
    }

    /**
     * Caps a count at 20, so 35 becomes 20 while 7 stays 7; any value at or below 20 passes
     * through unchanged.
     */
    private fun limitCount(count: Int): Int {
        if (count > 20) return 20
        return count
    }

    /**
     * Takes only the first emission of the recent-searches flow, so later changes to the searches
     * are not seen by this call.
     */
    private suspend fun loadRecentSearches(): List<NewJobsCountRequestDto> = recentSearchesUseCase
        .observeRecentSearches()
        .first()
        .let { result ->
            when (result) {
                // No stored searches gives an empty list, which fetchNewJobsCount turns into
                // Empty.
                RecentSearchesResult.EmptyResult -> emptyList()
                is RecentSearchesResult.Loaded -> result.searches
                    .filter {
                        // Searches with any other sort order get no request; if every search is
                        // filtered out, the result is Empty as well.
                        it.sortBy == SortOrder.RELEVANT
                    }
                    .map { search ->
                        NewJobsCountRequestDto(
                            tag = search.id.toString(), //it's used because the network layer uses the tag to identify each response
                            jobSearchCriteriaRequest = JobsPageRequest(
                                cursor = null,
                                jobLocation = search.jobLocation.locationTitle,
                                jobTitle= search.jobTitle,
                                loadSize = null,
                                sortByOption = null,
                                filters = search.filters,
                                newJobsFromDate = search.newJobsFromDate,//it's used to search for jobs since this past date
                                searchApiExperiments = appConfigRepository.getString(FeatureFlag2.SEARCH_API_EXPERIMENTS),
                                queryId = null

                            ).toJobSearchRequest()
                        )
                    }

            }

        }

    private suspend fun requestNewJobs(recentSearches: List<NewJobsCountRequestDto>): NewJobsCountState {
        // Only requests whose cursor is null are logged; the request list that is sent is not
        // changed by this filter.
        recentSearches.filter {it.jobSearchCriteriaRequest.cursor == null}.forEach { newJobsCountRequestDto ->
            Timber.d("GetNewJobsCountUseCase.requestNewJobs: newJobsCountRequestDto, " + newJobsCountRequestDto)
        }
        // All requests go out in one call, and a Failure becomes Idle rather than an error state.
        return when (val response = newJobsCountApi.fetchNewJobsCount(recentSearches)) {
            is NetworkResponse.Success -> {
                // A null result list gives an empty Success. A result whose tag is missing or not
                // a number is dropped, so tag "42" maps to search id 42 while tag "abc" is
                // skipped.
                val newJobsCount = response.body.result?.mapNotNull { result ->
                    val searchId = result.tag?.toLongOrNull() ?: return@mapNotNull null
                    NewJobsCount(
                        searchId = searchId,
                        newJobsCount = limitCount(result.value)
                    )
                }.orEmpty()
                NewJobsCountState.Success(newJobsCount)
            }

            is NetworkResponse.Failure -> NewJobsCountState.Idle
        }
    }


}
