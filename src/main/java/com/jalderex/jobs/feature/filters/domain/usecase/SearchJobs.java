package com.jalderex.jobs.feature.filters.domain.usecase;

import com.jalderex.jobs.feature.filters.domain.model.Filters;
import com.jalderex.jobs.feature.jobs.LocationWithType;
import com.jalderex.jobs.feature.jobs.result.SortOrder;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SearchJobs {
    /**
     * Matches FiltersService.search with an extra leading raw List whose element type is not fixed
     * here.
     */
    Object search(List list, String query, LocationWithType locationWithType, SortOrder sortOrder, Filters filters, Continuation continuation);
}
