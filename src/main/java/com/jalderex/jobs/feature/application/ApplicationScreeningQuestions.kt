/*
 * Models the screening-question stage of an application as one of three states: no questions,
 * questions not yet answered, or answers given. Each state writes and reads its own Parcel data by
 * hand. The list states write a count and then each element in order. Their creators read the
 * count and rebuild exactly that many elements, so write order and read order must stay matched.
 */
package com.jalderex.jobs.feature.application

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.feature.application.questions.ScreeningQuestionAnswer
import com.jalderex.jobs.feature.jobs.data.ScreeningQuestion
import kotlinx.parcelize.parcelableCreator

sealed class ApplicationScreeningQuestions : Parcelable {
    object NoQuestions : ApplicationScreeningQuestions() {
        override fun describeContents(): Int = 0
        /**
         * Writes a single int marker, which the creator reads and discards before returning the
         * singleton.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoQuestions> {
            override fun createFromParcel(parcel: Parcel): NoQuestions {
                parcel.readInt()
                return NoQuestions
            }

            override fun newArray(size: Int): Array<NoQuestions?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NotAnswered(
        val questions: List<ScreeningQuestion>
    ) : ApplicationScreeningQuestions() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Count first, then each question in list order; an empty list writes only the 0.
            parcel.writeInt(questions.size)
            questions.forEach { it.writeToParcel(parcel, flags) }
        }

        companion object CREATOR : Parcelable.Creator<NotAnswered> {

            override fun createFromParcel(parcel: Parcel): NotAnswered {
                // The count sizes the list and drives the loop; e.g. a 3 means exactly three
                // question records are read next.
                val size = parcel.readInt()
                val questions = ArrayList<ScreeningQuestion>(size)
                repeat(size) {
                    // Questions are rebuilt through the parcelize-generated creator, while answers
                    // below use the class's own CREATOR field.
                    val question = parcelableCreator<ScreeningQuestion>().createFromParcel(parcel)
                    questions.add(question)
                }
                return NotAnswered(questions)
            }

            override fun newArray(size: Int): Array<NotAnswered?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Answered(
        val answers: List<ScreeningQuestionAnswer>
    ) : ApplicationScreeningQuestions() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same layout as NotAnswered: the count, then each answer in order.
            parcel.writeInt(answers.size)
            answers.forEach { it.writeToParcel(parcel, flags) }
        }

        companion object CREATOR : Parcelable.Creator<Answered> {

            override fun createFromParcel(parcel: Parcel): Answered {
                val size = parcel.readInt()
                val answers = ArrayList<ScreeningQuestionAnswer>(size)
                repeat(size) {
                    val question = ScreeningQuestionAnswer.CREATOR.createFromParcel(parcel)
                    answers.add(question)
                }
                return Answered(answers)
            }

            override fun newArray(size: Int): Array<Answered?> {
                return arrayOfNulls(size)
            }
        }
    }

}
