/*
 * Reports how the screening-question step ended, either with a list of answers or as a
 * cancellation, in a form that can be written to a Parcel. Each variant writes its own parcel
 * layout by hand, and its CREATOR reads the same fields back in the same order. The writer and
 * reader of a variant must therefore be changed together. Because the interface is sealed, a when
 * over it covers both cases.
 */
package com.jalderex.jobs.feature.application.questions

import android.os.Parcel
import android.os.Parcelable

sealed interface ApplicationQuestionsResult : Parcelable {
    data class QuestionsAnswered(val answers: List<ScreeningQuestionAnswer>) :
        ApplicationQuestionsResult {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count comes first so createFromParcel knows how many answers follow; each answer
            // then appends its own id and flag.
            dest.writeInt(answers.size)
            answers.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QuestionsAnswered> =
                object : Parcelable.Creator<QuestionsAnswered> {
                    override fun newArray(size: Int): Array<QuestionsAnswered?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(parcel: Parcel): QuestionsAnswered {
                        // Reads the count written by writeToParcel, then rebuilds that many
                        // answers in order; a count of 0 gives an empty list.
                        val size = parcel.readInt()
                        val answers = ArrayList<ScreeningQuestionAnswer>(size)
                        for (i in 0 until size) {
                            answers.add(ScreeningQuestionAnswer.CREATOR.createFromParcel(parcel))
                        }
                        return QuestionsAnswered(answers)
                    }
                }
        }
    }


    object Canceled : ApplicationQuestionsResult {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Canceled carries no data, but it writes one int that createFromParcel reads and
            // discards, which keeps the writer and reader in step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Canceled> = object : Parcelable.Creator<Canceled> {
            override fun createFromParcel(parcel: Parcel): Canceled {
                parcel.readInt()
                return Canceled
            }

            override fun newArray(size: Int): Array<Canceled?> {
                return arrayOfNulls(size)
            }

        }
    }

}
