/*
 * Selects whether the review status is read through a cached or a fresh store request.
 */
package com.jalderex.jobs.feature.cvreview.domain.usecases

sealed class CvReviewStatusRequest {
    data class Cached(
        val monitorProcessing: Boolean = true
    ) : CvReviewStatusRequest()

    object Uncached : CvReviewStatusRequest()
}
