/*
 * Carries the four strings a two-option dialog displays and makes them Parcelable so they can
 * travel in a navigation Bundle.
 */
package com.jalderex.jobs.components.ui.dialog

import android.os.Parcel
import android.os.Parcelable

data class TwoOptionsDialogParameters(
    val titleText: String,
    val descriptionText: String,
    val negativeButtonText: String,
    val positiveButtonText: String
) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel: title, description, negative,
     * positive.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(titleText)
            writeString(descriptionText)
            writeString(negativeButtonText)
            writeString(positiveButtonText)
        }
    }

    override fun describeContents(): Int = 0

    private class ParametersCreator : Parcelable.Creator<TwoOptionsDialogParameters> {
        /**
         * Each readString is asserted non-null, so a null string in the parcel throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): TwoOptionsDialogParameters =
            TwoOptionsDialogParameters(
                titleText = source.readString()!!,
                descriptionText = source.readString()!!,
                negativeButtonText = source.readString()!!,
                positiveButtonText = source.readString()!!
            )

        override fun newArray(size: Int): Array<TwoOptionsDialogParameters?> =
            arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TwoOptionsDialogParameters> = ParametersCreator()
    }
}
