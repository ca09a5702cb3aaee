/*
 * Parcelable state of an application's screening questions: there are none, they are answered and
 * hold their answers, or they are not answered yet and hold the questions still to be shown.
 */
package com.jalderex.jobs.screens.jobs.application

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.application.questions.ScreeningQuestionAnswer
import com.jalderex.jobs.screens.jobs.data.ScreeningQuestion
import kotlinx.parcelize.Parcelize

sealed class ApplicationScreeningQuestions : Parcelable {
    @Parcelize
    object NoQuestions : ApplicationScreeningQuestions()

    @Parcelize
    data class Answered(
        val answers: List<ScreeningQuestionAnswer>
    ) : ApplicationScreeningQuestions()

    @Parcelize
    data class NotAnswered(
        val questions: List<ScreeningQuestion>
    ) : ApplicationScreeningQuestions()
}
