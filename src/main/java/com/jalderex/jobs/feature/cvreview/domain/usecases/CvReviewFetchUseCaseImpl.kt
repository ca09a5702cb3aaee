package com.jalderex.jobs.feature.cvreview.domain.usecases

import com.jalderex.jobs.feature.cvreview.data.CvReviewRepository

class CvReviewFetchUseCaseImpl(
    private val cvReviewRepository: CvReviewRepository,
) : CvReviewFetchUseCase {

    /**
     * Returns whatever enableCvReview yields; no caching or mapping happens here.
     */
    override suspend fun execute() =
        cvReviewRepository.enableCvReview()
}
