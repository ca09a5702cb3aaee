package com.jalderex.jobs.feature.alerts.delete.logic;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AlertsDeleter {

    /**
     * Suspending call. It returns the result or the coroutine suspension marker, hence Object.
     */
    Object deleteAlerts(List list, Continuation continuation);
}
