/*
 * Models recent searches as either an empty result or a loaded list.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.search.entity.SearchDetails

sealed class RecentSearchesResult {
    object EmptyResult : RecentSearchesResult()

    data class Loaded(val searches: List<SearchDetails>) : RecentSearchesResult()
}
