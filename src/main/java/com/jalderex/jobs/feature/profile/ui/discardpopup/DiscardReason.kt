/*
 * Defines the reasons a discard popup closes, made Parcelable by writing each constant's name and
 * rebuilding it with valueOf on read.
 */
package com.jalderex.jobs.feature.profile.ui.discardpopup

import android.os.Parcel
import android.os.Parcelable

enum class DiscardReason : Parcelable {
    CANCEL, BACK_PRESSED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<DiscardReason> {
        /**
         * A null string throws on the non-null assertion, and an unknown or renamed constant name
         * makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): DiscardReason =
            DiscardReason.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DiscardReason?> = arrayOfNulls(size)
    }
}
