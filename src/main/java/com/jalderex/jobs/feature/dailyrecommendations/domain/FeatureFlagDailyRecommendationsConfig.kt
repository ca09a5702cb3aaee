package com.jalderex.jobs.feature.dailyrecommendations.domain

import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag

/**
 * On while the DAILY_RECOMMENDATIONS feature flag is, read on each access.
 */
class FeatureFlagDailyRecommendationsConfig(
    private val appConfigRepository: FeatureFlagMapper,
) : DailyRecommendationsConfig {
    override val isEnabled: Boolean
        get() = appConfigRepository.isEnabled(FeatureFlag.DAILY_RECOMMENDATIONS)
}
