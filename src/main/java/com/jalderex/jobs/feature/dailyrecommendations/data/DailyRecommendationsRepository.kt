package com.jalderex.jobs.feature.dailyrecommendations.data

import com.jalderex.jobs.feature.jobs.data.Job
import kotlinx.coroutines.flow.Flow

/**
 * Observing is a plain call returning a Flow; fetching and counting are suspend calls.
 */
interface DailyRecommendationsRepository {
    fun observeRecommendations(): Flow<List<Job>>

    suspend fun fetch()

    suspend fun hasRecommendations(): Boolean
}
