/*
 * Holds a sector id and an optional name as a Parcelable with value equality. writeToParcel writes
 * the id and then the name, and FilterSectorCreator reads them back in that same order. Changing
 * the field order on one side therefore requires the same change on the other.
 */
package com.jalderex.jobs.feature.filters.domain.model

import android.os.Parcelable

class FilterSector(
    val id: Int,
    val name: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterSector) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Combines the fields as 31 times the id hash plus the name hash, using 0 for a null name, so
     * objects that are equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = (31 * result) + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "FilterSector(id=$id, name=$name)"

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<FilterSector> =
            FilterSectorCreator()
    }

    class FilterSectorCreator : android.os.Parcelable.Creator<FilterSector> {
        override fun createFromParcel(parcel: android.os.Parcel): FilterSector {
            return FilterSector(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FilterSector?> {
            return arrayOfNulls(size)
        }
    }
}
