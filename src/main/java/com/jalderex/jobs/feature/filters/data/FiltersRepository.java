package com.jalderex.jobs.feature.filters.data;

import com.jalderex.jobs.feature.filters.domain.model.Filters;
import com.jalderex.jobs.feature.filters.domain.model.FiltersData;
import com.jalderex.jobs.feature.jobs.LocationWithType;
import com.jalderex.jobs.feature.jobs.result.SortOrder;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.l0;

public interface FiltersRepository {
    /**
     * Returns a stream rather than a snapshot, so collectors see later saves and clears.
     */
    l0 observeFilters();

    Object save(FiltersData filtersData, Continuation continuation);

    void clear();

    /**
     * The leading List is raw, so its element type is unchecked at compile time.
     */
    Object search(List list, String query, LocationWithType locationWithType, SortOrder sortOrder, Filters filters, Continuation continuation);
}
