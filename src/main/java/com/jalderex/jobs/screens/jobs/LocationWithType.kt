package com.jalderex.jobs.screens.jobs

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.suggestions.LocationType

/**
 * A little helper class used to bundle additional information for location
 *
 * @param jobLocationTitle location title
 * @param jobLocationType type of the location
 */
data class LocationWithType(
    val jobLocationTitle: String,
    val jobLocationType: LocationType
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: title, then the type's enum name.
     */
    companion object CREATOR : Parcelable.Creator<LocationWithType> {
        override fun createFromParcel(parcel: Parcel): LocationWithType {
            return LocationWithType(
                parcel.readString()!!, LocationType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<LocationWithType?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(jobLocationTitle)
            // Stored by name, so reordering LocationType constants keeps parcels readable but
            // renaming one does not.
            writeString(jobLocationType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
