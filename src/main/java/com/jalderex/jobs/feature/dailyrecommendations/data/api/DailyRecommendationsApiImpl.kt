package com.jalderex.jobs.feature.dailyrecommendations.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState

internal class DailyRecommendationsApiImpl(
    private val dailyRecommendationsApiImpl: DailyRecommendationsService,
    private val authentication: AuthRepository
) : DailyRecommendationsApi {

    /**
     * Reads the sign-in state once per call, so each fetch follows the state at that moment.
     * SIGNED_IN goes to the profile endpoint with type "recommendations". SIGNED_OUT goes to the
     * anonymous endpoint.
     */
    override suspend fun fetchRecommendations(): NetworkResponse<DailyRecommendationDto, Unit> = when (authentication.signInState.value) {
        AuthState.SIGNED_IN -> dailyRecommendationsApiImpl.fetchRecommendationsByType(type = "recommendations")
        AuthState.SIGNED_OUT -> dailyRecommendationsApiImpl.fetchAnonymousRecommendations()
    }
}
