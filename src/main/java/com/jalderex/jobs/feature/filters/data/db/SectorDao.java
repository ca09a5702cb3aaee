package com.jalderex.jobs.feature.filters.data.db;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SectorDao {
    /**
     * Each insert suspends and writes the whole list in a single call.
     */
    Object insertJobSearchSectors(List<JobSearchSectorsEntity> list, Continuation continuation);

    Object insertJobAlertSectors(List<FilterSectorEntity> list, Continuation continuation);
}
