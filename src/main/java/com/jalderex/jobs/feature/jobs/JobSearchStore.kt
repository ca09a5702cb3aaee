package com.jalderex.jobs.feature.jobs

interface JobSearchStore {
    suspend fun deleteSearch(searchText: String): LookupState

    fun hasSavedSearch(inputtedText: String): Boolean

    suspend fun saveSearch(searchText: String): LookupState
}
