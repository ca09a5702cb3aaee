/*
 * Lets the CompleteProfileResult object pass through a Parcel. Writing stores one int, and reading
 * consumes that int and returns the same singleton.
 */
package com.jalderex.jobs.feature.aboutyouself.presentation

import android.os.Parcel
import android.os.Parcelable

object CompleteProfileResult : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks up by
     * that name.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CompleteProfileResult> = object : Parcelable.Creator<CompleteProfileResult> {
        override fun createFromParcel(parcel: Parcel): CompleteProfileResult {
            // The value is thrown away, but reading it keeps the parcel's position in step with
            // writeToParcel.
            parcel.readInt()
            return CompleteProfileResult
        }

        override fun newArray(size: Int) = arrayOfNulls<CompleteProfileResult?>(size)
    }
}
