/*
 * Fetches location and job-title suggestions from the search API and maps each network response to
 * a LookupState, alongside a length check callers can run before querying.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.search.api.SearchApi

class SearchSuggestionsRepository(
    private val suggestionsApi: SearchApi
) : JobSearchStore {

    override fun isQueryLongEnough(inputtedText: String): Boolean {
        // Counts characters, so "ab" (2) is too short and "abc" (3) passes.
        return inputtedText.length >= 3
    }

    override suspend fun fetchLocationSuggestions(searchText: String): LookupState {
        // Branch order matters: NetworkError is a Failure, so it must be tested first or the
        // general Failure case would catch it.
        return when (val response = suggestionsApi.fetchLocationSuggestions(searchText)) {
            is NetworkResponse.Failure.NetworkError -> LookupState.LookupStatus.Loading
            is NetworkResponse.Failure -> LookupState.LookupStatus.Failed
            is NetworkResponse.Success -> LookupState.LookupResult.Location(response.body.result)
        }
    }

    override suspend fun fetchJobTitleSuggestions(searchText: String): LookupState {
        // Same mapping as for locations, with the result wrapped as JobTitles.
        return when (val response = suggestionsApi.fetchJobTitleSuggestions(searchText)) {
            is NetworkResponse.Failure.NetworkError -> LookupState.LookupStatus.Loading
            is NetworkResponse.Failure -> LookupState.LookupStatus.Failed
            is NetworkResponse.Success -> LookupState.LookupResult.JobTitles(response.body.result)
        }
    }
}
