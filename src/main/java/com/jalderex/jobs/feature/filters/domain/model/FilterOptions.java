/*
 * Holds two fixed lists of salary choices, one hourly and one annual. Each list starts with -1,
 * followed by amounts in ascending order. The static getters hand back the same shared instances
 * each time.
 */
package com.jalderex.jobs.feature.filters.domain.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FilterOptions {
    /**
     * This list has 27 entries: -1, then 4 up to 1000, with the gap between steps widening as the
     * values grow.
     */
    public static final List<Integer> hourlySalaryOptions = CollectionsKt.listOf(-1, 4, 5, 6, 7, 8, 9, 10, 15, 20, 30, 40, 50, 60, 70, 80, 90, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000);
    public static final List<Integer> salaryOptions = CollectionsKt.listOf(-1, 10000, 12000, 14000, 16000, 18000, 20000, 22000, 24000, 26000, 28000, 30000, 32000, 34000, 36000, 38000, 40000, 42000, 44000, 46000, 48000, 50000, 55000, 60000, 65000, 70000, 75000, 80000, 85000, 90000, 95000, 100000);

    public static final List<Integer> getHourlySalaryOptions() {
        return hourlySalaryOptions;
    }

    public static final List<Integer> getSalaryOptions() {
        return salaryOptions;
    }
}
