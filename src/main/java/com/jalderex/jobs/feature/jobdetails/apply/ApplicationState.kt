/*
 * Lists the application states a job can resolve to; the applied and withdrawn states carry the
 * application date and email, while the rest carry no data.
 */
package com.jalderex.jobs.feature.jobdetails.apply

import java.util.Date

sealed class ApplicationState {
    data class AppliedOn(val appliedOnDate: Date, val emailForApplications: String) : ApplicationState()
    data class Withdrawn(val appliedOnDate: Date, val emailForApplications: String) : ApplicationState()
    data object NotEligibleToApply : ApplicationState()
    data object Offline: ApplicationState()
    data object Ended: ApplicationState()
    data object ApplicationProcessStarted : ApplicationState()
    /**
     * Being sealed itself, this lets a when match both exit sources together or each separately.
     */
    sealed class ApplicationExitSource : ApplicationState() {
        data object Internal : ApplicationExitSource()
        data object External : ApplicationExitSource()
    }
}
