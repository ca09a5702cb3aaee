/*
 * Tests ApplicationStateResolver on its own, with no Android or Koin: decide gives it reflection
 * proxies for its two repositories, each answering only the single method the resolver calls and
 * throwing on any other, and runs resolveApplicationState in runBlocking. The single test moves
 * one input at a time so that the resolver's checks show in order, from questions, to sign-in, to
 * profile, to eligibility, to a started application.
 */
package com.jalderex.jobs.feature.application

import com.jalderex.jobs.feature.application.questions.ScreeningQuestionAnswer
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.ScreeningQuestion
import com.jalderex.jobs.feature.jobs.data.ScreeningQuestionType
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.profile.UserProfile
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule job details runs before an application starts: questions, then sign-in, then profile, then eligibility. */
class ApplyStateDecisionTest {

    /**
     * A killer question with id 70; the answers below refer to it by that id.
     */
    private val question = ScreeningQuestion(jobId = 7, id = 70, question = "Can you drive?", type = ScreeningQuestionType.Killer(true))
    /**
     * Complete except that the user is not eligible to work in the UK: that blocks only a job with
     * ukOnly set.
     */
    private val completeProfile = UserProfile.EMPTY.copy(
        userId = 1, firstName = "Ann", lastName = "Lee", phone = "07700900000", country = "UK",
        locationName = "Leeds", eligibleToWorkInUk = BooleanAnswer.No,
    )

    private fun job(questions: List<ScreeningQuestion> = emptyList(), ukOnly: Boolean = false) = Job(
        jobId = 7, jobTitle = "Driver", jobLink = "https://example.test/7", coverLetterPreference = CoverLetterPreference.OPTIONAL,
        eligibleUkOnly = ukOnly, questions = questions, externalLink = null,
    )

    private fun decide(state: AuthState, profile: UserProfile?, job: Job, answers: ApplicationScreeningQuestions?) = runBlocking {
        // The proxy hands back the same flow whatever the arguments, so the sign-in state is fixed
        // for the whole call.
        val auth = answering<AuthRepository>("getSignInState", MutableStateFlow(state))
        // refresh is suspend; a proxy answering without suspending hands the value straight back
        val profiles = answering<ProfileDetailsRepository>("loadOrNull", profile)
        ApplicationStateResolver(auth, profiles, UserCameToJobFrom.Home).resolveApplicationState(job, answers)
    }

    /** The collaborator as the resolver sees it: only the one call it makes is answered. */
    private inline fun <reified T> answering(name: String, value: Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == name) value else throw UnsupportedOperationException(method.name)
        } as T

    @Test
    fun questionsComeFirstThenSignInThenProfileThenEligibility() {
        val answered = ApplicationScreeningQuestions.Answered(listOf(ScreeningQuestionAnswer(70, true)))

        // Signed out and unanswered gives QuestionsNotAnswered, not UserNotSignedIn, so questions
        // are checked before sign-in.
        assertTrue(decide(AuthState.SIGNED_OUT, null, job(listOf(question)), null)
            is ApplicationProcessState.ApplicationProcessBlocked.QuestionsNotAnswered)
        assertTrue(decide(AuthState.SIGNED_OUT, null, job(listOf(question)), answered)
            is ApplicationProcessState.ApplicationProcessBlocked.UserNotSignedIn)
        // With no phone the profile is incomplete; the result is compared by equality, as one
        // value, not by type.
        assertEquals(ApplicationProcessState.ApplicationProcessBlocked.ApplicationProcessClosed,
            decide(AuthState.SIGNED_IN, completeProfile.copy(phone = null), job(), null))
        // The profile is complete but its eligibility answer is No, so only the ukOnly job is
        // blocked.
        assertEquals(ApplicationProcessState.ApplicationProcessBlocked.ApplicationProcessNotAvailable,
            decide(AuthState.SIGNED_IN, completeProfile, job(ukOnly = true), null))

        val started = decide(AuthState.SIGNED_IN, completeProfile, job(listOf(question)), answered)
            as ApplicationProcessState.ApplicationProcessStarted
        // The started application carries the very answers passed in.
        assertEquals(answered, started.application.screeningQuestions)
    }
}
