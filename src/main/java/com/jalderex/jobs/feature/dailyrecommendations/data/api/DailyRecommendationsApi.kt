package com.jalderex.jobs.feature.dailyrecommendations.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse

/**
 * Suspend fetch of recommendations from the API.
 */
internal interface DailyRecommendationsApi {
    suspend fun fetchRecommendations(): NetworkResponse<DailyRecommendationDto, Unit>
}
