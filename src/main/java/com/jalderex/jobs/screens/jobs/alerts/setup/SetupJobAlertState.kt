/*
 * Parcelable sealed choice between two setup modes, where one carries a search id and the other a
 * search criteria id.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SetupJobAlertState : Parcelable {
    @Parcelize
    data class CreateJobAlert(val searchId: Long) : SetupJobAlertState()

    @Parcelize
    data class EditJobAlert(val searchCriteriaId: Long) : SetupJobAlertState()
}
