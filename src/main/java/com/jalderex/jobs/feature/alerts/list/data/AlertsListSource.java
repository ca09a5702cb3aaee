package com.jalderex.jobs.feature.alerts.list.data;

import kotlin.coroutines.Continuation;

/**
 * Both fetches suspend and return their value or the suspension marker as Object.
 */
public interface AlertsListSource {

    Object fetchAlerts(Continuation continuation);

    Object fetchSavedAlerts(Continuation continuation);
}
