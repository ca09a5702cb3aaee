/*
 * Lookup states are split into a status branch (loading or failed) and a result branch that
 * carries locations or job titles.
 */
package com.jalderex.jobs.feature.jobs

sealed class LookupState {
    sealed class LookupStatus : LookupState() {
        object Loading : LookupStatus()
        object Failed : LookupStatus()
    }

    sealed class LookupResult : LookupState() {
        data class Location(val result: List<LocationWithType>) : LookupResult()
        data class JobTitles(val titles: List<String>) : LookupResult()
    }
}
