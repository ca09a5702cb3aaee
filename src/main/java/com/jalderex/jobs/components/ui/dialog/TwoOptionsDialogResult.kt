/*
 * Models the dialog's two outcomes as a sealed Parcelable type with one singleton object per
 * button. Each object writes one placeholder int, and its creator reads it back and returns the
 * same singleton. Identity therefore survives parcelling, and a when over the sealed type stays
 * exhaustive.
 */
package com.jalderex.jobs.components.ui.dialog

import android.os.Parcel
import android.os.Parcelable

sealed class TwoOptionsDialogResult : Parcelable {

    object OnNegativeButtonClicked : TwoOptionsDialogResult() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        private class NegativeResultCreator : Parcelable.Creator<OnNegativeButtonClicked> {
            override fun createFromParcel(source: Parcel): OnNegativeButtonClicked {
                // Reading the placeholder moves the parcel position past this object's data.
                source.readInt()
                return OnNegativeButtonClicked
            }

            override fun newArray(size: Int): Array<OnNegativeButtonClicked?> =
                arrayOfNulls(size)
        }

        /**
         * Each object carries its own CREATOR because Parcel looks it up on the concrete class it
         * wrote, not on the sealed parent.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OnNegativeButtonClicked> = NegativeResultCreator()
    }

    object OnPositiveButtonClicked : TwoOptionsDialogResult() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        private class PositiveResultCreator : Parcelable.Creator<OnPositiveButtonClicked> {
            override fun createFromParcel(source: Parcel): OnPositiveButtonClicked {
                source.readInt()
                return OnPositiveButtonClicked
            }

            override fun newArray(size: Int): Array<OnPositiveButtonClicked?> =
                arrayOfNulls(size)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OnPositiveButtonClicked> = PositiveResultCreator()
    }
}
