package com.jalderex.jobs.feature.cvreview.domain.usecases

import kotlinx.coroutines.flow.Flow

/**
 * Suspend save of a review status request; returns the result or the suspension marker.
 */
interface CvReviewSaveUseCase {
    suspend fun execute(request: CvReviewStatusRequest): Flow<CvReviewStatusState>
}
