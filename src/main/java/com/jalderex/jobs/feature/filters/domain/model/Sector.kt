/*
 * Filter sector with an id, a name and a job count. It is parcelable so it can pass between
 * Android components.
 */
package com.jalderex.jobs.feature.filters.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Sector(val id: Int, val name: String, val jobsCount: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(jobsCount)
    }

    class SectorCreator : Parcelable.Creator<Sector> {
        override fun createFromParcel(parcel: Parcel): Sector {
            // Reads the fields in the same order writeToParcel writes them. The !! throws if name
            // was written as null.
            return Sector(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(i: Int): Array<Sector?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sector> = SectorCreator()
    }
}
