/*
 * Wraps one CoverLetterState as an Android Parcelable result, writing the enum as its constant
 * name and rebuilding it with valueOf; equality and hashing depend on that state alone.
 */
package com.jalderex.jobs.screens.jobs.application.coverletter

import android.os.Parcel
import android.os.Parcelable

class EditCoverLetterResult(
    val newCoverLetterState: CoverLetterState,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EditCoverLetterResult

        return newCoverLetterState == other.newCoverLetterState
    }

    override fun hashCode(): Int {
        return newCoverLetterState.hashCode()
    }

    override fun toString(): String {
        return "EditCoverLetterResult(newCoverLetterState=$newCoverLetterState)"
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Only the name string is written, so createFromParcel must read exactly one string back.
        out.writeString(this.newCoverLetterState.name)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<EditCoverLetterResult> =
            object : Creator<EditCoverLetterResult> {
                override fun createFromParcel(parcel: Parcel): EditCoverLetterResult {
                    // The !! throws if the string read is null, and valueOf throws
                    // IllegalArgumentException when no constant has that name.
                    return EditCoverLetterResult(CoverLetterState.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<EditCoverLetterResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
