/*
 * Parcelable outcomes this sheet passes back through navigation: nothing changed, alerts were
 * deleted, or an error occurred.
 */
package com.jalderex.jobs.feature.alerts.delete

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DeleteJobAlertsNavigationResult : Parcelable {

    @Parcelize
    object NoChanges : DeleteJobAlertsNavigationResult()

    @Parcelize
    object Deleted : DeleteJobAlertsNavigationResult()

    @Parcelize
    object Error : DeleteJobAlertsNavigationResult()
}
