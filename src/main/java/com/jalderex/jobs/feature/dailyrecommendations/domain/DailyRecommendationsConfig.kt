package com.jalderex.jobs.feature.dailyrecommendations.domain

/**
 * Tells whether the daily recommendations feature is on.
 */
interface DailyRecommendationsConfig {
    val isEnabled: Boolean
}
