/*
 * Defines the results the looking-for edit flow passes back through navigation as Parcelable
 * values: an empty result, and a toast that carries an Int message. Each subtype writes exactly
 * one Int to the parcel, and its CREATOR reads exactly one Int back, so writes and reads stay in
 * step.
 */
package com.jalderex.jobs.feature.lookingfor.presentation

import android.os.Parcel
import android.os.Parcelable

sealed class LookingForNavigationParameters : Parcelable {

    object Empty : LookingForNavigationParameters() {

        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = EmptyParametersCreator

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder Int that createFromParcel reads and discards before returning
            // the singleton.
            parcel.writeInt(1)
        }

        object EmptyParametersCreator : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                return Empty.apply { parcel.readInt() }
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SuccessfulToast(val message: Int) : LookingForNavigationParameters() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only message is written, and SuccessfulToastCreator rebuilds the instance from that
            // single Int.
            parcel.writeInt(message)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SuccessfulToast> = SuccessfulToastCreator
        }

        object SuccessfulToastCreator : Parcelable.Creator<SuccessfulToast> {
            override fun createFromParcel(parcel: Parcel): SuccessfulToast {
                return SuccessfulToast(parcel.readInt())
            }

            override fun newArray(size: Int): Array<SuccessfulToast?> {
                return arrayOfNulls(size)
            }
        }
    }
}
