package com.jalderex.jobs.feature.cvreview.domain.usecases

import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.feature.profile.storage.CvReview

/**
 * Pending means a successful REQUESTED review while the enabled flag is false. CachedState means
 * the card was dismissed this session.
 */
sealed class CvReviewStatusState {
    object Pending : CvReviewStatusState()

    object CachedState : CvReviewStatusState()

    object NotCvUser : CvReviewStatusState()

    data class Result(val storeResult: StoreResult<CvReview>) : CvReviewStatusState()
}
