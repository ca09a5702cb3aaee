/*
 * Suspending call that switches on the suggested actions.
 */
package com.jalderex.jobs.feature.search.domain

interface RecentSearchesRepository {
    suspend fun activateSuggestedActions()
}
