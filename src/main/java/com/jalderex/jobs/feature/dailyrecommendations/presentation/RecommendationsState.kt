package com.jalderex.jobs.feature.dailyrecommendations.presentation

/**
 * Two stateless singletons: Content for scrolling up, Loading for scrolling down.
 */
sealed interface RecommendationsState {

    data object Loading : RecommendationsState

    data object Content : RecommendationsState
}
