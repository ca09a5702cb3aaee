/*
 * Wraps a LocationWithType so it can travel as a Parcelable navigation result. writeToParcel
 * writes only the location's own data, and CREATOR reads it back through LocationWithType.CREATOR,
 * so both sides share that one format.
 */
package com.jalderex.jobs.screens.jobs.suggestions.result

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.LocationWithType

data class JobLocationChanged(val jobLocation: LocationWithType): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        jobLocation.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobLocationChanged> {
            override fun createFromParcel(parcel: Parcel) = JobLocationChanged(LocationWithType.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<JobLocationChanged?> = arrayOfNulls(size)
        }
    }
}
