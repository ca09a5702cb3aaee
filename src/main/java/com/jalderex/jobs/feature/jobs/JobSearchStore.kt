package com.jalderex.jobs.feature.jobs

interface JobSearchStore {
    suspend fun deleteSearch(searchText: String): LookupState

    fun isQueryLongEnough(inputtedText: String): Boolean

    suspend fun fetchLocationSuggestions(searchText: String): LookupState
}
