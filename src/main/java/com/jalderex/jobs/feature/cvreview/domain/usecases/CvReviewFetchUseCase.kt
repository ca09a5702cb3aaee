package com.jalderex.jobs.feature.cvreview.domain.usecases

import com.jalderex.jobs.feature.cvreview.data.EnableCvReviewResult

/**
 * Asks the backend to review the current CV (enables the review) and reports the outcome.
 */
interface CvReviewFetchUseCase {
    suspend fun execute(): EnableCvReviewResult
}
