package com.jalderex.jobs.feature.dailyrecommendations.domain

import com.jalderex.jobs.feature.jobs.data.Job
import kotlinx.coroutines.flow.Flow

/**
 * Source of daily recommendations. When update is called without an argument, force defaults to
 * false.
 */
interface RecommendationsRepository {
    fun observeRecommendations(): Flow<List<Job>>

    suspend fun update(force: Boolean = false)

    suspend fun clearNewRecommendations()

    suspend fun hasNewRecommendations(): Boolean
}
