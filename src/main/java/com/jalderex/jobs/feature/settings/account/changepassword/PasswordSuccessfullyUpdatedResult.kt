/*
 * Parcelable flag marking a completed password change, written by hand as a single int.
 */
package com.jalderex.jobs.feature.settings.account.changepassword

import android.os.Parcel
import android.os.Parcelable

data class PasswordSuccessfullyUpdatedResult(
    val isSuccessfullyUpdated: Boolean = true,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean travels as 1 or 0, and createFromParcel reads any nonzero value as true. The
        // write and read methods must keep this same single-field layout.
        out.writeInt(if (isSuccessfullyUpdated) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PasswordSuccessfullyUpdatedResult> =
            object : Parcelable.Creator<PasswordSuccessfullyUpdatedResult> {
                override fun createFromParcel(parcel: Parcel): PasswordSuccessfullyUpdatedResult {
                    return PasswordSuccessfullyUpdatedResult(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<PasswordSuccessfullyUpdatedResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
