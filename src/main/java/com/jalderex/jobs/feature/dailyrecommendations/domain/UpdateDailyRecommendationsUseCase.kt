package com.jalderex.jobs.feature.dailyrecommendations.domain

/**
 * Runs one update of the daily recommendations.
 */
interface UpdateDailyRecommendationsUseCase {
    suspend fun execute()
}
