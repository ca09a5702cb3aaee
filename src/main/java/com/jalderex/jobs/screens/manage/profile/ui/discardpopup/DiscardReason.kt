/*
 * Two discard reasons, made Parcelable by writing each constant's name as a string and restoring
 * it with valueOf.
 */
package com.jalderex.jobs.screens.manage.profile.ui.discardpopup

import android.os.Parcel
import android.os.Parcelable

enum class DiscardReason: Parcelable {
    CANCEL, BACK_PRESSED;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscardReason> {
            // Throws if the string read is null or names no constant, so reading and writing must
            // keep the same names.
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DiscardReason>(size)
        }
    }
}
