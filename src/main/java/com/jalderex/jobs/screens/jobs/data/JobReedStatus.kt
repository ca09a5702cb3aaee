/*
 * Represents a job status that is either Internal, with no data, or External, carrying a url, and
 * makes both subtypes Parcelable. Each subtype brings its own CREATOR, and each creator reads
 * exactly what the matching writeToParcel wrote.
 */
package com.jalderex.jobs.screens.jobs.data

import android.os.Parcel
import android.os.Parcelable

sealed class JobReedStatus : Parcelable {
    object Internal : JobReedStatus() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            i: Int
        ) {
            out.run {
                // The int carries no data, but createFromParcel reads it back so that writing and
                // reading consume the same bytes.
                writeInt(1)
            }
        }

        private class InternalParcelCreator : Parcelable.Creator<Internal> {
            override fun createFromParcel(parcel: Parcel): Internal {
                parcel.readInt()
                return Internal
            }

            override fun newArray(size: Int): Array<Internal?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Internal> = InternalParcelCreator()
    }

    data class External(val url: String) : JobReedStatus() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            i: Int
        ) {
            out.run {
                writeString(this@External.url)
            }
        }

        private class ExternalParcelCreator : Parcelable.Creator<External> {
            override fun createFromParcel(parcel: Parcel): External {
                // A null string in the parcel throws here instead of producing an External with a
                // null url.
                val url = parcel.readString()!!
                return External(url)
            }

            override fun newArray(size: Int): Array<External?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<External> = ExternalParcelCreator()
        }
    }
}
