/*
 * The outcome of resolving a search: a found id, not found, or unavailable.
 */
package com.jalderex.jobs.feature.search

sealed class SearchResult {
    data class Success(val searchId: Long) : SearchResult()
    object NotFound : SearchResult()
    object Unavailable : SearchResult()
}
