/*
 * Bundles a location title with its location type so the pair can be compared and passed through
 * Android Parcels. Writing and reading must use the same field order.
 */
package com.jalderex.jobs.feature.jobs

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType

class LocationWithType(val locationTitle: String, val locationType: JobLocationType) : Parcelable {
    override fun describeContents() = 0

    /**
     * Two instances are equal when both title and type match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationWithType) return false

        if (locationTitle != other.locationTitle) return false
        if (locationType != other.locationType) return false

        return true
    }

    /**
     * Combines both fields with the usual factor of 31, matching equals.
     */
    override fun hashCode(): Int {
        var result = locationTitle.hashCode()
        result = 31 * result + locationType.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationWithType(locationTitle=$locationTitle, locationType=$locationType)"
    }

    /**
     * The type is written by its enum name, so renaming a constant breaks reading of parcels
     * written earlier.
     */
    override fun writeToParcel(out: Parcel,
                               flags: Int) {
        out.writeString(locationTitle)
        out.writeString(locationType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationWithType> = LocationWithTypeCreator()
    }

    class LocationWithTypeCreator : Parcelable.Creator<LocationWithType> {
        /**
         * Reads in the order written, title then type name. A null string throws at !!, and an
         * unknown name throws IllegalArgumentException from valueOf.
         */
        override fun createFromParcel(parcel: Parcel) =
                LocationWithType(locationTitle = parcel.readString()!!,
                        locationType = JobLocationType.valueOf(parcel.readString()!!))

        /**
         * Android requires this to return an array of the given size filled with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<LocationWithType>(size)
    }
}
