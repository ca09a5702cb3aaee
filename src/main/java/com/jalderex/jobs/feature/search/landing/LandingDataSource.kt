/*
 * Suspending fetch of what the search landing should show.
 */
package com.jalderex.jobs.feature.search.landing

interface LandingDataSource {
    suspend fun fetchLandingContent(): LandingResult
}
