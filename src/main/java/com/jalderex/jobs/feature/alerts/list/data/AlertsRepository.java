package com.jalderex.jobs.feature.alerts.list.data;

import com.jalderex.jobs.feature.alerts.setup.api.JobAlert;

import kotlin.coroutines.Continuation;

/**
 * Every method suspends, delivering its result through the continuation or returning the
 * suspension marker as Object.
 */
public interface AlertsRepository {

    Object deleteAlert(long id, Continuation continuation);

    Object fetchAlertCount(Continuation continuation);

    Object fetchAlertList(Continuation continuation);

    Object clearAlerts(Continuation continuation);

    Object saveAlert(JobAlert jobAlert, Continuation continuation);
}
