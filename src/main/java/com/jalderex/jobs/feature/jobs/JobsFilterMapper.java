package com.jalderex.jobs.feature.jobs;

import com.jalderex.jobs.feature.filters.domain.model.Filters;

/**
 * Reads the filters for a location, or returns the given filters set for one.
 */
public interface JobsFilterMapper {
    Filters getFiltersForLocation(LocationWithType locationWithType);

    Filters setFiltersForLocation(LocationWithType locationWithType, Filters filters);
}
