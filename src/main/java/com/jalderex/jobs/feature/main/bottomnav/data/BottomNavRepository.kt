package com.jalderex.jobs.feature.main.bottomnav.data

import kotlinx.coroutines.flow.Flow

/**
 * Three separate Flows, one each for the recommendations dot, applications and saved jobs.
 */
interface BottomNavRepository {
    fun observeRecommendationsBadge(): Flow<Boolean>

    fun observeApplicationsCount(): Flow<Int>

    fun observeSavedJobsCount(): Flow<Int>
}
