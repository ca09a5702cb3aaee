/*
 * Singleton, Parcelable outcomes of the delete-alerts screen: no changes, deleted, or error, so
 * each fits in a Bundle.
 */
package com.jalderex.jobs.screens.jobs.alerts.delete

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class DeleteJobAlertsNavigationResult : Parcelable {
    @Parcelize
    object NoChanges : DeleteJobAlertsNavigationResult()

    @Parcelize
    object Deleted : DeleteJobAlertsNavigationResult()

    @Parcelize
    object Error : DeleteJobAlertsNavigationResult()
}
