/*
 * The three outcomes of a delete request: success, API failure or connection failure.
 */
package com.jalderex.jobs.feature.alerts.delete.logic

sealed class DeleteAlertsState {
    object DeleteAlertsSuccess : DeleteAlertsState()

    /**
     * Nesting the failures lets callers match any failure with a single branch.
     */
    sealed class DeleteAlertsFailure : DeleteAlertsState() {
        object ApiFailure : DeleteAlertsFailure()

        object ConnectionFailure : DeleteAlertsFailure()
    }
}
