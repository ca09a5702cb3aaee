/*
 * Parcelable sealed outcome of job alert setup: saved with a search criteria id, deleted, left
 * unchanged, or failed.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SetupJobAlertResult : Parcelable {
    @Parcelize
    data class Saved(val searchCriteriaId: Long) : SetupJobAlertResult()

    @Parcelize
    object Deleted : SetupJobAlertResult()

    @Parcelize
    object NoChanges : SetupJobAlertResult()

    @Parcelize
    object Error : SetupJobAlertResult()
}
