package com.jalderex.jobs.feature.cvreview.domain.usecases

import com.jalderex.jobs.feature.cvreview.data.EnableCvReviewResult

/**
 * Suspend fetch of the CV review; result type is set by implementations.
 */
interface CvReviewFetchUseCase {
    suspend fun execute(): EnableCvReviewResult
}
