package com.jalderex.jobs.feature.filters.data.cache;

import com.jalderex.jobs.feature.filters.domain.model.FiltersData;

import kotlinx.coroutines.flow.l0;

public interface FiltersCache {
    /**
     * observe gives a stream, while store and clear are synchronous writes.
     */
    l0 observe();

    void store(FiltersData filtersData);

    void clear();
}
