/*
 * Holds one screening question of a job and makes it a Parcelable. writeToParcel and the nested
 * creator must walk jobId, id, question and type in the same order. The type is written as a
 * nested Parcelable, so its own subclass creator rebuilds it.
 */
package com.jalderex.jobs.screens.jobs.data

import android.os.Parcel
import android.os.Parcelable

data class ScreeningQuestion(
    val jobId: Long,
    val id: Long,
    val question: String,
    val type: ScreeningQuestionType
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(jobId)
        out.writeLong(id)
        out.writeString(question)
        out.writeParcelable(type, i)
    }

    class ScreeningQuestionCreator : Parcelable.Creator<ScreeningQuestion> {
        override fun createFromParcel(parcel: Parcel): ScreeningQuestion {
            return ScreeningQuestion(
                jobId = parcel.readLong(),
                id = parcel.readLong(),
                question = parcel.readString()!!,
                type = parcel.readParcelable(ScreeningQuestion::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ScreeningQuestion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreeningQuestion> = ScreeningQuestion.ScreeningQuestionCreator()
    }
}
