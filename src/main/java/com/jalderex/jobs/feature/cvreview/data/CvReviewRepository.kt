package com.jalderex.jobs.feature.cvreview.data

import com.jalderex.jobs.components.store.StoreRequest
import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.feature.profile.storage.CvReview
import kotlinx.coroutines.flow.Flow

/**
 * Requests a CV review and streams the stored review; fetching takes a StoreRequest.
 */
interface CvReviewRepository {
    suspend fun enableCvReview(): EnableCvReviewResult

    suspend fun fetchCvReview(request: StoreRequest<*>): Flow<StoreResult<CvReview>>
}
