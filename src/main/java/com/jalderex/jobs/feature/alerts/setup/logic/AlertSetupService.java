package com.jalderex.jobs.feature.alerts.setup.logic;

import kotlin.coroutines.Continuation;

/**
 * Job alert calls are Kotlin suspend functions. Each returns COROUTINE_SUSPENDED while waiting, or
 * else its result.
 */
public interface AlertSetupService {
    Object fetchAlert(long alertId, Continuation continuation);

    Object fetchAlerts(Continuation continuation);

    Object saveAlert(JobAlertsState jobAlertsState, Continuation continuation);

    Object deleteAlert(long alertId, Continuation continuation);

    Object toggleAlert(long alertId, Continuation continuation);
}
