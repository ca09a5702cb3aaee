/*
 * Parcelable outcome of an email change: either Canceled, or Updated carrying the new address.
 * Both can be written to and read from a Parcel.
 */
package com.jalderex.jobs.feature.settings.account.changeemail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EmailSuccessfullyUpdatedResult : Parcelable {

    @Parcelize
    object Canceled : EmailSuccessfullyUpdatedResult()

    @Parcelize
    data class Updated(
        val newEmail: String,
    ) : EmailSuccessfullyUpdatedResult()
}
