package com.jalderex.jobs.feature.alerts.list.data

import kotlinx.coroutines.flow.Flow

internal sealed class AlertsLoadResult {
    object Initial : AlertsLoadResult()
    /**
     * The error defaults to null, so a plain Success reports alerts with no error.
     */
    data class Success(
        val jobAlerts: Flow<*>,
        val error: ErrorType? = null ,
    ) : AlertsLoadResult()
}
