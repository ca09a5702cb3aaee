/*
 * Parcelable outcome of the change-email flow: Updated carries the new email string, while
 * Canceled carries nothing.
 */
package com.jalderex.jobs.screens.manage.settings.account.changeemail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class EmailSuccessfullyUpdatedResult : Parcelable {
    @Parcelize
    data class Updated(val newEmail: String) : EmailSuccessfullyUpdatedResult()
    @Parcelize
    object Canceled: EmailSuccessfullyUpdatedResult()
}
