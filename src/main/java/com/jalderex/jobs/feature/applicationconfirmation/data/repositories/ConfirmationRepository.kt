package com.jalderex.jobs.feature.applicationconfirmation.data.repositories

import kotlinx.coroutines.flow.Flow

/**
 * Handles operations with application confirmation data,
 * namely fetching a list of recommended jobs.
 */
interface ConfirmationRepository {
    /**
     * The result is a flow. On a successful save it keeps following the database rather than
     * emitting once.
     */
    suspend fun fetchRecommendedJobs(jobId: Long): Flow<RecommendationsResult>
}
