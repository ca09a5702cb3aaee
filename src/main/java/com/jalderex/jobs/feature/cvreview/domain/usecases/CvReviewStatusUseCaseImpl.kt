/*
 * Produces a stream of CV review status states from three inputs: the dismissed flag, the CV
 * upload state, and the repository's review result merged with the enabled flag. execute emits
 * Result(Idle) first. After that, a dismissed value gives CachedState; otherwise the CV state is
 * followed, and only an upload Success reaches resolveStatus, which picks a cached or fresh store
 * request. Each transformLatest drops its inner flow whenever its upstream emits again.
 */
package com.jalderex.jobs.feature.cvreview.domain.usecases

import com.jalderex.jobs.components.store.StoreRequest
import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.feature.cvreview.data.CvReviewRepository
import com.jalderex.jobs.feature.profile.cv.CvStatusSource
import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.profile.storage.CvReview
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class CvReviewStatusUseCaseImpl(
    private val cvReviewRepository: CvReviewRepository,
    private val getCvUseCase: CvStatusSource,
    private val cvReviewPreferences: CvReviewPreferences,
) : CvReviewSaveUseCase {
    /**
     * combine waits until both the store flow and the enabled flag have emitted, then re-emits on
     * either change, so flipping enabled re-maps the latest store value without a new fetch.
     */
    private suspend fun resolveStatus(request: CvReviewStatusRequest): Flow<CvReviewStatusState> {
        return when (request) {
            is CvReviewStatusRequest.Cached ->
                cvReviewRepository.fetchCvReview(StoreRequest.CachedRequest())

            CvReviewStatusRequest.Uncached ->
                cvReviewRepository.fetchCvReview(StoreRequest.FreshRequest)
        }.combine(cvReviewPreferences.observeReviewEnabled()) { value, enabled -> value to enabled }
            .map { (value, enabled) ->
                when {
                    // For example, Success(REQUESTED) with enabled false gives Pending; once
                    // enabled becomes true, the same value comes out as
                    // Result(Success(REQUESTED)).
                    value is StoreResult.Outcome.Success &&
                        value.result == CvReview.REQUESTED &&
                        !enabled -> {
                        CvReviewStatusState.Pending
                    }
                    else ->
                        CvReviewStatusState.Result(value)
                }
            }
    }

    /**
     * A change to the dismissed flag cancels the CV and repository collection that was running for
     * the previous value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun execute(request: CvReviewStatusRequest) =
        cvReviewPreferences.observeReviewDismissed().transformLatest { dismissedNow ->
            if (dismissedNow) {
                emitAll(flowOf(CvReviewStatusState.CachedState))
            } else {
                emitAll(
                    getCvUseCase.observeCv().transformLatest {
                        if (it is CvUploadState.Success) {
                            emitAll(resolveStatus(request))
                        } else {
                            // Every CvUploadState other than Success ends here.
                            emitAll(flowOf(CvReviewStatusState.NotCvUser))
                        }
                    }
                )
            }
        }.onStart {
            emit(CvReviewStatusState.Result(StoreResult.Idle))
        }
}
