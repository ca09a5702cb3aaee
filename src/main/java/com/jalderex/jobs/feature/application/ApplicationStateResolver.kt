/*
 * Decides whether the user can start applying for a job. It returns either
 * ApplicationProcessStarted wrapping a JobApplication or one ApplicationProcessBlocked reason. The
 * checks run in a fixed order: unanswered screening questions, then sign-in, then whether a
 * profile exists and is complete, then UK eligibility. The first matching check wins, so a
 * signed-out user with unanswered questions is told about the questions. Two private predicates
 * hold the profile and eligibility rules.
 */
package com.jalderex.jobs.feature.application

import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.profile.UserProfile

class ApplicationStateResolver(
    private val authentication: AuthRepository,
    private val userProfileUseCase: ProfileDetailsRepository,
    private val userCameToJobFrom: UserCameToJobFrom
) : ApplicationQuestionsSaver {

    override suspend fun resolveApplicationState(
        job: Job,
        questions: ApplicationScreeningQuestions?
    ): ApplicationProcessState {
        // Loaded before any check, so it runs even when the questions or sign-in branch returns
        // first; a null result later closes the process.
        val profile = userProfileUseCase.loadOrNull()
        return when {
            // Blocks when the job has questions and the given value is null or any variant other
            // than Answered; a job with an empty question list skips this check.
            job.questions.isNotEmpty() && questions !is ApplicationScreeningQuestions.Answered -> ApplicationProcessState.ApplicationProcessBlocked.QuestionsNotAnswered(
                job.questions
            )

            // Only SIGNED_OUT blocks here; any other sign-in state falls through. Null questions
            // are passed on as NoQuestions, together with the job id and origin.
            authentication.signInState.value == AuthState.SIGNED_OUT -> {
                ApplicationProcessState.ApplicationProcessBlocked.UserNotSignedIn(
                    job.jobId,
                    questions ?: ApplicationScreeningQuestions.NoQuestions,
                    userCameToJobFrom
                )
            }

            else -> {
                when (profile) {
                    null -> ApplicationProcessState.ApplicationProcessBlocked.ApplicationProcessClosed
                    else -> {
                        when {
                            isProfileIncomplete(profile) -> ApplicationProcessState.ApplicationProcessBlocked.ApplicationProcessClosed
                            // Negated: not blocked starts the application. Answered questions are
                            // kept; anything else, including null, becomes NoQuestions.
                            !isBlockedByUkEligibility(
                                job,
                                profile
                            ) -> ApplicationProcessState.ApplicationProcessStarted(
                                JobApplication(
                                    job = job,
                                    screeningQuestions = when (questions) {
                                        is ApplicationScreeningQuestions.Answered -> questions
                                        else -> ApplicationScreeningQuestions.NoQuestions
                                    }
                                )
                            )

                            else -> ApplicationProcessState.ApplicationProcessBlocked.ApplicationProcessNotAvailable
                        }
                    }
                }
            }
        }
    }

    /**
     * Incomplete if any of the five text fields is null or empty, or the UK answer is Unspecified;
     * a profile missing only a phone number closes the process.
     */
    private fun isProfileIncomplete(profile: UserProfile) =
        profile.firstName.isNullOrEmpty() || profile.lastName.isNullOrEmpty() || profile.phone.isNullOrEmpty() || profile.country.isNullOrEmpty() || profile.locationName.isNullOrEmpty() || profile.eligibleToWorkInUk == BooleanAnswer.Unspecified

    /**
     * True means blocked: the job is UK-only and the answer is not Yes. resolveApplicationState
     * maps true to ApplicationProcessNotAvailable.
     */
    private fun isBlockedByUkEligibility(
        job: Job,
        profile: UserProfile
    ) = job.eligibleUkOnly && profile.eligibleToWorkInUk != BooleanAnswer.Yes
}
