/*
 * Declares suspending job-title and location suggestion lookups and a query-length check.
 */
package com.jalderex.jobs.feature.jobs

interface JobSearchStore {
    suspend fun fetchJobTitleSuggestions(searchText: String): LookupState

    fun isQueryLongEnough(inputtedText: String): Boolean

    suspend fun fetchLocationSuggestions(searchText: String): LookupState
}
