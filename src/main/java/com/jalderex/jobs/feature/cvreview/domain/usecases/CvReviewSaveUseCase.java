package com.jalderex.jobs.feature.cvreview.domain.usecases;

import kotlin.coroutines.Continuation;

/**
 * Suspend save of a review status request; returns the result or the suspension marker.
 */
public interface CvReviewSaveUseCase {
    Object execute(CvReviewStatusRequest cvReviewStatusRequest, Continuation continuation);
}
