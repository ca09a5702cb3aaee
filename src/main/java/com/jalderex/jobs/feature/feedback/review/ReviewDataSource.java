package com.jalderex.jobs.feature.feedback.review;

import kotlin.coroutines.Continuation;

public interface ReviewDataSource {
    Object load(Continuation continuation);

    /**
     * Both calls suspend; save persists one ReviewSubmission per call.
     */
    Object save(ReviewSubmission reviewSubmission, Continuation continuation);
}
