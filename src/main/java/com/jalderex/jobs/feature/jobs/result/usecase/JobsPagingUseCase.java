package com.jalderex.jobs.feature.jobs.result.usecase;

import com.jalderex.jobs.feature.jobs.paging.JobPageRequest;

import kotlin.coroutines.Continuation;

/**
 * Two entry points: one by page request, one by UpdateSearchResultParams key.
 */
public interface JobsPagingUseCase {
    Object loadJobsPage(JobPageRequest jobPageRequest, Continuation continuation);

    Object loadJobsForKey(UpdateSearchResultParams updateSearchResultParams, Continuation continuation);
}
