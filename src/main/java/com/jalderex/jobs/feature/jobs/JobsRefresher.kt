/*
 * Declares resolving the current city as a location lookup result.
 */
package com.jalderex.jobs.feature.jobs

interface JobsRefresher {
    suspend fun resolveCurrentCity(): LocationLookupResult
}
