package com.jalderex.jobs.feature.search;

import com.jalderex.jobs.feature.jobs.result.JobSearchParameters;

import java.util.Date;

import kotlinx.coroutines.flow.Flow;

/**
 * Every Object-returning method is a Kotlin suspend call with a trailing Continuation;
 * observeRecentSearches instead returns a Flow at once.
 */
public interface SearchRepository {
    Object clearHistory(kotlin.coroutines.Continuation continuation);

    Object deleteSearch(long searchId, kotlin.coroutines.Continuation continuation);

    Object fetchPage(int page, kotlin.coroutines.Continuation continuation);

    Object getSearchHistory(kotlin.coroutines.Continuation continuation);

    Object markSearchViewed(long searchId, kotlin.coroutines.Continuation continuation);

    Flow observeRecentSearches(int count);

    Object saveJobResult(JobSearchParameters jobSearchParameters, kotlin.coroutines.Continuation continuation);

    /**
     * date is a java.util.Date, which is mutable after the call.
     */
    Object updateLastSearched(long searchId, Date date, kotlin.coroutines.Continuation continuation);
}
