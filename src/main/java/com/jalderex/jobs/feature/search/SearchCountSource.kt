/*
 * Suspending lookup of search results for one job alert id.
 */
package com.jalderex.jobs.feature.search

interface SearchCountSource {
    suspend fun loadSearchCount(jobAlertId: Long): SearchResult
}
