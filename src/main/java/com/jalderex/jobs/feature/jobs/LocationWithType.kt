package com.jalderex.jobs.feature.jobs

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType

/**
 * equals and hashCode compare both title and type.
 */
class LocationWithType(val jobLocationTitle: String, val jobLocationType: JobLocationType) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationWithType) return false

        if (jobLocationTitle != other.jobLocationTitle) return false
        if (jobLocationType != other.jobLocationType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = jobLocationTitle.hashCode()
        result = 31 * result + jobLocationType.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationWithType(jobLocationTitle=$jobLocationTitle, jobLocationType=$jobLocationType)"
    }

    /**
     * The write order must match createFromParcel: the title first, then the enum by its name.
     */
    override fun writeToParcel(out: Parcel,
                               flags: Int) {
        out.writeString(jobLocationTitle)
        out.writeString(jobLocationType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationWithType> = LocationWithTypeCreator()
    }

    class LocationWithTypeCreator : Parcelable.Creator<LocationWithType> {
        /**
         * createFromParcel throws on a null string, and valueOf throws if the stored name no
         * longer matches a JobLocationType constant.
         */
        override fun createFromParcel(parcel: Parcel) =
                LocationWithType(jobLocationTitle = parcel.readString()!!,
                        jobLocationType = JobLocationType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<LocationWithType>(size)
    }
}
