package com.jalderex.jobs.feature.cvreview.data;

import com.jalderex.jobs.components.store.StoreRequest;

import kotlin.coroutines.Continuation;

/**
 * Suspend read and save of the CV review; saving takes a StoreRequest.
 */
public interface CvReviewRepository {
    Object getReview(Continuation continuation);

    Object saveReview(StoreRequest storeRequest, Continuation continuation);
}
