/*
 * Carries an edited job title as a Parcelable navigation result. The title is written as a single
 * string and read back from the same position.
 */
package com.jalderex.jobs.screens.jobs.suggestions.result

import android.os.Parcel
import android.os.Parcelable

data class JobTitleChangedResult(val jobTitle: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(jobTitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobTitleChangedResult> {
            // jobTitle is non-null, so writeToParcel always writes a string. The !! throws only if
            // the parcel holds null at this position.
            override fun createFromParcel(parcel: Parcel) = JobTitleChangedResult(parcel.readString()!!)

            override fun newArray(size: Int): Array<JobTitleChangedResult?> = arrayOfNulls(size)
        }
    }
}
