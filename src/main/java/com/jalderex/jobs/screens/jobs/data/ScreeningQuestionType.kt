/*
 * Models the two kinds of screening question as Parcelables: a plain one, and a killer one that
 * carries the yes or no answer it expects. Each subtype writes a single int and has its own
 * CREATOR. The int does not say which subtype it is, because writeParcelable records the class
 * name and readParcelable uses that name to pick the matching creator.
 */
package com.jalderex.jobs.screens.jobs.data

import android.os.Parcel
import android.os.Parcelable

sealed class ScreeningQuestionType : Parcelable {

    object Regular : ScreeningQuestionType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeInt(1)
        }

        class RegularCreator : Parcelable.Creator<Regular> {
            override fun createFromParcel(parcel: Parcel): Regular {
                // Reading the int still matters, because it keeps the parcel position in step with
                // the one int Regular writes.
                parcel.readInt() // ignore this number, it's always the same anyway.
                return Regular
            }

            override fun newArray(size: Int): Array<Regular?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Regular> = ScreeningQuestionType.Regular.RegularCreator()
    }

    data class Killer(val expectedAnswer: Boolean) : ScreeningQuestionType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeInt(if (expectedAnswer) 1 else 0)
        }

        class KillerCreator : Parcelable.Creator<Killer> {
            override fun createFromParcel(parcel: Parcel): ScreeningQuestionType.Killer {
                // Any non-zero int reads as true, so the 1 written for true comes back true and
                // the 0 written for false comes back false.
                return Killer(
                    expectedAnswer = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Killer?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Killer> = ScreeningQuestionType.Killer.KillerCreator()
        }
    }
}
