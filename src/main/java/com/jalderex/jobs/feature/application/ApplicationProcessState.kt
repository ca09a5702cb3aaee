/*
 * Models the outcome of trying to start a job application: one of several blocked cases, grouped
 * under a sealed subtype, or a started state carrying the application.
 */
package com.jalderex.jobs.feature.application

sealed class ApplicationProcessState {
    /**
     * Sealed, so a when over blocked states needs no else branch to be exhaustive once all four
     * cases are covered.
     */
    sealed class ApplicationProcessBlocked : ApplicationProcessState() {
        object ApplicationProcessNotAvailable : ApplicationProcessBlocked()
        object ApplicationProcessClosed : ApplicationProcessBlocked()
        data class QuestionsNotAnswered(val questions: List<*>) : ApplicationProcessBlocked()
        data class UserNotSignedIn(
            val jobId: Long,
            val questions: ApplicationScreeningQuestions,
            val userCameFrom: UserCameToJobFrom
        ) : ApplicationProcessBlocked()
    }

    data class ApplicationProcessStarted(val application: JobApplication) : ApplicationProcessState()
}
