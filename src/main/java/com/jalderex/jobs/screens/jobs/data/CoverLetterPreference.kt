/*
 * Makes the cover-letter preference enum Parcelable by writing the constant's name as a string and
 * reading it back through valueOf.
 */
package com.jalderex.jobs.screens.jobs.data

import android.os.Parcel
import android.os.Parcelable

enum class CoverLetterPreference : Parcelable {
    OPTIONAL,
    REQUIRED,
    NONE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        i: Int
    ) {
        out.run {
            writeString(name)
        }
    }

    private class ParcelCreator : Parcelable.Creator<CoverLetterPreference> {
        /**
         * A null string read from the parcel throws at !!, and a name that matches no constant
         * makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = CoverLetterPreference.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<CoverLetterPreference?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverLetterPreference> = ParcelCreator()
    }
}
