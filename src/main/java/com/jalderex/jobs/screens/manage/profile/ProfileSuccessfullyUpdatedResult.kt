/*
 * Carries a single success flag through a Parcel, stored as the int 1 or 0. Any non-zero int reads
 * back as true. CREATOR is the static field Android looks up to rebuild the object, which is why
 * it is marked @JvmField.
 */
package com.jalderex.jobs.screens.manage.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileSuccessfullyUpdatedResult(val isSuccessfullyUpdated: Boolean = true) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSuccessfullyUpdated) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSuccessfullyUpdatedResult> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProfileSuccessfullyUpdatedResult> {
        override fun createFromParcel(parcel: Parcel): ProfileSuccessfullyUpdatedResult =
            ProfileSuccessfullyUpdatedResult(
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<ProfileSuccessfullyUpdatedResult?> = arrayOfNulls(size)
    }
}
