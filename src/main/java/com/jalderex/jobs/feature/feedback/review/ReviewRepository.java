package com.jalderex.jobs.feature.feedback.review;

import kotlin.coroutines.Continuation;

public interface ReviewRepository {
    /**
     * submit takes a ReviewAnswer, while the data source stores a ReviewSubmission.
     */
    Object submit(ReviewAnswer reviewAnswer, Continuation continuation);

    Object load(Continuation continuation);
}
