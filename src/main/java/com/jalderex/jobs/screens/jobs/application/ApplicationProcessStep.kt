/*
 * Parcelable steps of an application: submit it, show screening questions, or finish successfully.
 * A successful finish either redirects to a URL or only reports success, and both are grouped
 * under SuccessfulCompleted so callers can match either completion at once.
 */
package com.jalderex.jobs.screens.jobs.application

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.data.ScreeningQuestion
import kotlinx.parcelize.Parcelize

sealed class ApplicationProcessStep: Parcelable {
    @Parcelize
    object SubmitApplication : ApplicationProcessStep()

    @Parcelize
    data class ShowScreeningQuestions(
        val questions: List<ScreeningQuestion>
    ) : ApplicationProcessStep()

    sealed class SuccessfulCompleted : ApplicationProcessStep() {
        @Parcelize
        data class RedirectUserToUrl(val url: String) : SuccessfulCompleted()

        @Parcelize
        object NotifySuccessfullyCompleted : SuccessfulCompleted()
    }
}
