/*
 * A closed set of setup outcomes, where only a saved change carries a search criteria id.
 */
package com.jalderex.jobs.feature.alerts.setup.ui

sealed class SetupChange {
    data class SavedChanged(val searchCriteriaId: Long) : SetupChange()
    data object Deleted : SetupChange()
    data object CancelledChange : SetupChange()
    data object Error : SetupChange()
}
