package com.jalderex.jobs.feature.search.domain;

import kotlinx.coroutines.flow.Flow;

public interface SearchesFlowSource {
    /**
     * Does not suspend; callers collect the returned Flow to receive searches.
     */
    Flow observeSearches();
}
