/*
 * The outcome of loading an alert: the loaded state, or a network or unknown failure.
 */
package com.jalderex.jobs.feature.alerts.setup.logic

sealed class SetupResult {
    data class Success(val jobAlerts: JobAlertsState) : SetupResult()
    sealed class Failure : SetupResult() {
        object NetworkError : Failure()
        object UnknownError : Failure()
    }
}
