package com.jalderex.jobs.feature.cvreview.domain.usecases;

import kotlin.coroutines.Continuation;

/**
 * Suspend fetch of the CV review; result type is set by implementations.
 */
public interface CvReviewFetchUseCase {
    Object execute(Continuation continuation);
}
