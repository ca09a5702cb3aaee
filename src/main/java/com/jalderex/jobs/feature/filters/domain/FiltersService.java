package com.jalderex.jobs.feature.filters.domain;

import com.jalderex.jobs.feature.filters.domain.model.Filters;
import com.jalderex.jobs.feature.jobs.LocationWithType;
import com.jalderex.jobs.feature.jobs.result.SortOrder;

import kotlin.coroutines.Continuation;

public interface FiltersService {
    /**
     * hasFilters and reset run synchronously, while load and search suspend.
     */
    boolean hasFilters();

    void reset();

    Object load(Continuation continuation);

    /**
     * Takes the same search parameters as JobSearchFilters.search.
     */
    Object search(String query, LocationWithType locationWithType, SortOrder sortOrder, Filters filters, Continuation continuation);
}
