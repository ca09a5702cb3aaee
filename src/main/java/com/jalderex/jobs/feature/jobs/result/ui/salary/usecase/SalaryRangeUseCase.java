package com.jalderex.jobs.feature.jobs.result.ui.salary.usecase;

import com.jalderex.jobs.feature.jobs.LocationWithType;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SalaryRangeUseCase {
    /**
     * Suspending. Returns the result or the coroutine suspension marker, and completes through
     * continuation.
     */
    Object fetchSalaryRanges(List jobs, LocationWithType effectiveLocation, Continuation continuation);
}
