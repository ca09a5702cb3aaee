package com.jalderex.jobs.feature.filters.domain.usecase;

import java.util.List;

public interface FilterCounter {
    /**
     * The raw List parameter leaves element types unchecked at compile time.
     */
    int countMatching(List list, int value);
}
