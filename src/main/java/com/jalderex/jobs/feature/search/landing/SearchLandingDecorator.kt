/*
 * Wraps another landing source and returns LandingEmptyState when the daily-recommendations
 * landing flag is on, a landing is due and recommendations exist. Otherwise it delegates to the
 * wrapped source.
 */
package com.jalderex.jobs.feature.search.landing

import com.jalderex.jobs.feature.dailyrecommendations.data.DailyRecommendationsRepository
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.search.landing.data.LandingPreferences

class SearchLandingDecorator(
    private val other: LandingDataSource,
    private val appConfigRepository: FeatureFlagMapper,
    private val repository: DailyRecommendationsRepository,
    private val landingStorage: LandingPreferences,
) : LandingDataSource {

    override suspend fun fetchLandingContent(): LandingResult {
        // && short-circuits, so hasRecommendations() is only queried when the flag is on and isLandingDue() is true.
        val result = if (
            appConfigRepository.isEnabled(FeatureFlag.DAILY_RECOMMENDATIONS_LANDING_PAGE) &&
            landingStorage.isLandingDue() &&
            repository.hasRecommendations()
        ) {
            LandingEmptyState
        } else {
            other.fetchLandingContent()
        }
        // This runs on both branches, so a delegated call is still followed by markShown here
        // whatever the wrapped source does.
        landingStorage.markShown()
        return result
    }
}
