/*
 * Turns a saved job alert into a stored job search. It fetches the alert's criteria and converts
 * them to search state. It then saves a search built from the title, location, sort option and
 * filters, and returns the id of the saved result. A network error maps to Unavailable and every
 * other failure to NotFound.
 */
package com.jalderex.jobs.feature.search

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.alerts.setup.api.JobAlertsApi
import com.jalderex.jobs.feature.alerts.setup.logic.toSearchState
import com.jalderex.jobs.feature.jobs.JobsRepository
import com.jalderex.jobs.feature.jobs.result.JobSearchParameters

class SearchCriteriaLoaderImpl(
    private val searchCriteriaApi: JobAlertsApi,
    private val jobSearchUseCase: JobsRepository,
) : SearchCountSource {
    override suspend fun loadSearchCount(jobAlertId: Long): SearchResult {
        return when (val response = searchCriteriaApi.getSearchCriteria(jobAlertId)) {
            is NetworkResponse.Success -> {
                val searchState = response.body.result.toSearchState()
                val searchDetails = searchState.searchDetails
                // The id of the saved result becomes the searchId in the Success value that the
                // caller receives.
                val result = jobSearchUseCase.saveJobsResult(
                    JobSearchParameters(
                        jobTitle = searchDetails.jobTitle,
                        jobLocation = searchDetails.jobLocation,
                        sortByOption = searchDetails.sortBy,
                        filters = searchDetails.filters
                    )
                )
                SearchResult.Success(searchId = result.id)
            }

            is NetworkResponse.Failure.NetworkError -> {
                SearchResult.Unavailable
            }

            is NetworkResponse.Failure -> {
                SearchResult.NotFound
            }
        }
    }
}
