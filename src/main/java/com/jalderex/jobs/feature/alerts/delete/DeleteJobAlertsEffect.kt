/*
 * Three stateless singleton effects for a deletion's start, success and failure.
 */
package com.jalderex.jobs.feature.alerts.delete

sealed class DeleteJobAlertsEffect {
    object Started : DeleteJobAlertsEffect()
    object Completed : DeleteJobAlertsEffect()
    object Failed : DeleteJobAlertsEffect()
}
