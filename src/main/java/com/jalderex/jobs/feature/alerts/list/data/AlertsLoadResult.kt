/*
 * Alert list load outcome: Initial before loading, then Loaded with an alert stream and an
 * optional error.
 */
package com.jalderex.jobs.feature.alerts.list.data

import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import kotlinx.coroutines.flow.Flow

sealed class AlertsLoadResult {
    object Initial : AlertsLoadResult()
    data class Loaded(
        val jobAlerts: Flow<List<JobAlert>>,
        val error: ErrorType? = null ,
    ) : AlertsLoadResult()
}
