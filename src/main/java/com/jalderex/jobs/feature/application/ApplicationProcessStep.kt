/*
 * Parcelable steps of the application process: show screening questions, submit, or one of two
 * completion variants.
 */
package com.jalderex.jobs.feature.application

import android.os.Parcelable
import com.jalderex.jobs.feature.jobs.data.ScreeningQuestion
import kotlinx.parcelize.Parcelize

sealed class ApplicationProcessStep : Parcelable {
    @Parcelize
    data class ShowScreeningQuestions(val questions: List<ScreeningQuestion>) : ApplicationProcessStep()

    @Parcelize
    object SubmitApplication : ApplicationProcessStep()

    /**
     * Groups both completion variants, so callers can match either of them with a single branch.
     */
    sealed class SuccessfulCompleted : ApplicationProcessStep() {
        @Parcelize
        object NotifySuccessfullyCompleted : SuccessfulCompleted()

        @Parcelize
        data class RedirectUserToUrl(val url: String) : SuccessfulCompleted()
    }
}
