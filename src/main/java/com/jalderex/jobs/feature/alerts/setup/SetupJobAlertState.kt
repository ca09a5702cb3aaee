/*
 * Parcelable start mode for alert setup: edit existing search criteria by id, or create from a
 * stored search id.
 */
package com.jalderex.jobs.feature.alerts.setup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SetupJobAlertState: Parcelable {
    @Parcelize data class EditJobAlert(val searchCriteriaId: Long) : SetupJobAlertState()

    @Parcelize
    data class CreateJobAlert(val searchId: Long) : SetupJobAlertState()
}
