/*
 * Pairs a question id with its yes/no answer and writes it to a Parcel by hand, as a long followed
 * by an int.
 */
package com.jalderex.jobs.feature.application.questions

import android.os.Parcel
import android.os.Parcelable

data class ScreeningQuestionAnswer(
    val questionId: Long,
    val answer: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(questionId)
        // The boolean is written as 1 for true and 0 for false.
        dest.writeInt(if(answer) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreeningQuestionAnswer> =
            object : Parcelable.Creator<ScreeningQuestionAnswer> {
                override fun newArray(size: Int): Array<ScreeningQuestionAnswer?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(parcel: Parcel): ScreeningQuestionAnswer {
                    val questionId = parcel.readLong()
                    // Any nonzero int reads back as true, which matches the 1 written for true.
                    val answer = parcel.readInt() != 0
                    return ScreeningQuestionAnswer(questionId, answer)
                }
            }
    }
}
