package com.jalderex.jobs.feature.filters.domain;

import com.jalderex.jobs.feature.filters.domain.model.Filters;
import com.jalderex.jobs.feature.jobs.LocationWithType;
import com.jalderex.jobs.feature.jobs.result.SortOrder;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.l0;

public interface JobSearchFilters {
    Object clear(Continuation continuation);

    Object getFilters(Continuation continuation);

    /**
     * A synchronous call that returns a stream; the other operations suspend.
     */
    l0 observeFilters();

    /**
     * Saves the result count of a search, suspending like the other writes.
     */
    Object saveResultCount(int count, Continuation continuation);

    Object search(String query, LocationWithType locationWithType, SortOrder sortOrder, Filters filters, Continuation continuation);
}
