package com.jalderex.jobs.components.ui

import android.os.Parcel

/**
 * Writes a boolean as an int (1 or 0), which every API level can read back.
 */
internal object ParcelBooleanHelper {
    fun readBoolean(parcel: Parcel): Boolean = parcel.readInt() != 0

    fun writeBoolean(parcel: Parcel, value: Boolean) = parcel.writeInt(if (value) 1 else 0)
}
