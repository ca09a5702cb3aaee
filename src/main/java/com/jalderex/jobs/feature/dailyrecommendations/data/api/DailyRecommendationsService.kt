/*
 * Retrofit interface for the signed-in and anonymous daily recommendation endpoints, both relative
 * to the client's base URL. Only the signed-in call sends a type query parameter.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface DailyRecommendationsService {
    @GET("profiles/current/job-recommendations/daily/")
    suspend fun fetchRecommendationsByType(@Query("type") type: String): NetworkResponse<DailyRecommendationDto, Unit>

    @GET("device-app-instances/current/job-recommendations/daily/anonymous/")
    suspend fun fetchAnonymousRecommendations(): NetworkResponse<DailyRecommendationDto, Unit>
}
