package com.jalderex.jobs.feature.dailyrecommendations.domain

import com.jalderex.jobs.components.exceptions.AppException
import com.jalderex.jobs.utils.coroutines.reportError

/**
 * The unforced update the sync runs: it fetches only when none are stored or they are from an
 * earlier day.
 */
class DefaultUpdateDailyRecommendationsUseCase(
    private val dailyRecommendationsInteractor: RecommendationsRepository,
) : UpdateDailyRecommendationsUseCase {

    override suspend fun execute() {
        try {
            dailyRecommendationsInteractor.update()
        } catch (e: AppException.NetworkException) {
            // A failed fetch keeps the stored recommendations until the next start.
            reportError(e)
        }
    }
}
