/*
 * Parcelable sealed outcome of job alert setup: deleted, unchanged, saved with its search criteria
 * id, or failed.
 */
package com.jalderex.jobs.feature.alerts.setup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SetupJobAlertResult(): Parcelable {
    @Parcelize object Deleted : SetupJobAlertResult()

    @Parcelize object NoChanges : SetupJobAlertResult()

    @Parcelize data class Saved(val searchCriteriaId: Long) : SetupJobAlertResult()
    @Parcelize object Error : SetupJobAlertResult()
}
