package com.jalderex.jobs.feature.cvreview.domain.usecases

import kotlinx.coroutines.flow.Flow

/**
 * Streams the CV review card's status for a cached or uncached request.
 */
interface CvReviewSaveUseCase {
    suspend fun execute(request: CvReviewStatusRequest): Flow<CvReviewStatusState>
}
