/*
 * Checks the job-application submit sheet's view model against reflective fakes and an in-memory
 * Room database. `fake` builds any interface as a `java.lang.reflect.Proxy` that answers by method
 * name from the given lambdas. `viewModel` feeds fixed one-shot flows for the cover letter,
 * profile visibility, CV and connectivity into `ApplicationSubmitViewModel`. `submit` starts
 * collecting `eventFlow` before it calls `submitApplication`, then runs the main looper until an
 * event arrives. `submitterAnswering` puts the real `ApplicationSubmitterImpl` over a faked API
 * and this test's jobs DAO, so a test can read back the job status it writes.
 */
package com.jalderex.jobs.feature.application

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.application.coverletter.CoverLetterOption
import com.jalderex.jobs.feature.application.submit.ApplicationSubmitViewModel
import com.jalderex.jobs.feature.application.submit.ReadinessState
import com.jalderex.jobs.feature.application.submit.SubmitApplicationEvent
import com.jalderex.jobs.feature.application.submit.logic.ApplicationSubmitter
import com.jalderex.jobs.feature.application.submit.logic.ApplicationSubmitterImpl
import com.jalderex.jobs.feature.application.submit.logic.SubmitApplicationApi
import com.jalderex.jobs.feature.application.submit.logic.SubmitApplicationApiResult
import com.jalderex.jobs.feature.application.submit.logic.SubmitApplicationResponse
import com.jalderex.jobs.feature.application.withdraw.ApplicationWithdrawerImpl
import com.jalderex.jobs.feature.application.withdraw.WithdrawApplicationApi
import com.jalderex.jobs.feature.application.submit.logic.SubmitResult
import com.jalderex.jobs.feature.cv.upload.CvFileUploadService
import com.jalderex.jobs.feature.cv.upload.UploadError
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.profile.cv.CVData
import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityResult
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Submitting from the submit sheet: when the button is ready, which letter is sent, and what the
 * user is told for each answer of POST jobs/{id}/applications/ (409 = closed or applied before).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplySubmitRulesTest {

    /**
     * Every job here has id 7, and the confirmation events asserted below carry that 7, so
     * changing the id means changing those expectations too. `external` feeds `isExternal`, which
     * decides whether the confirmation keeps the submitter's external URL.
     */
    private fun job(letter: CoverLetterPreference, external: Boolean = false) = Job(
        jobId = 7, jobTitle = "Driver", jobLink = "https://example.test/7", coverLetterPreference = letter,
        eligibleUkOnly = false, isExternal = external, externalLink = null,
    )

    /** An interface whose listed calls answer with the values given; every other call answers null. */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answers.toMap()[method.name]?.invoke(args ?: emptyArray())
        } as T

    /**
     * The fakes are passed by position and must follow the constructor's parameter order. Only
     * `observeState`, `observeVisibility`, `observeCv` and `currentState` are answered. A fake
     * built with no answers returns null from every call. A null `cv` maps to
     * `CvUploadState.Empty`, and any other value maps to a successful CV with that file name.
     */
    private fun viewModel(job: Job, letter: CoverLetterOption, cv: String?, submitter: ApplicationSubmitter, upload: CvFileUploadService = fake()) =
        ApplicationSubmitViewModel(
            JobApplication(job, ApplicationScreeningQuestions.NoQuestions), UserCameToJobFrom.Home, false,
            fake("observeState" to { flowOf(letter) }),
            fake("observeVisibility" to { flowOf(ProfileVisibilityResult.Loading) }),
            fake(),
            fake("observeCv" to { flowOf(if (cv == null) CvUploadState.Empty else CvUploadState.Success(CVData(cv, null))) }),
            upload, fake(), submitter, fake(),
            fake("currentState" to { ConnectivityState.Available }),
            fake(), fake(),
        )

    /**
     * Runs every task already due on the main looper, so the one-shot `flowOf` values reach the
     * view model's state before a test reads it.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun submit(vm: ApplicationSubmitViewModel): List<SubmitApplicationEvent> {
        val events = mutableListOf<SubmitApplicationEvent>()
        // The collector is launched first and given a looper pass, so it is subscribed before the
        // submit fires. Otherwise an event emitted straight away could be missed.
        val collecting = CoroutineScope(Dispatchers.Main).launch { vm.eventFlow.collect { events += it } }
        settle()
        vm.submitApplication()
        // the jobs table is written on Room's threads; the answer comes back on the main looper
        AppScreen.settleUntil { events.isNotEmpty() }
        // Cancelling stops the collector from outliving this call and from adding events that a
        // later `submit` in the same test would not expect.
        collecting.cancel()
        return events
    }

    /**
     * JUnit makes a new instance of the class for each test, so every test starts with an empty
     * in-memory database. Main-thread queries are allowed because the test thread calls the DAO
     * directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ApplicationDataBase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Closed after each test so the next instance's database starts empty.
     */
    @After
    fun close() = db.close()

    /** The real submitter over an API answering [response], writing to the app's jobs table. */
    private fun submitterAnswering(response: NetworkResponse<*, *>): ApplicationSubmitter =
        ApplicationSubmitterImpl(fake<SubmitApplicationApi>("submitApplication" to { response }), db.jobsDao(), fake())

    @Test
    fun readyOnlyWithACvAndTheLetterAJobRequires() {
        // The submitter is a bare fake that is never reached. The looper is settled so the letter
        // and CV flows have landed before `submitApplicationState` is read.
        fun ready(letterRule: CoverLetterPreference, letter: CoverLetterOption, cv: String?) =
            viewModel(job(letterRule), letter, cv, fake()).also { settle() }.state.submitApplicationState

        // With no CV, even an optional letter is not enough.
        assertEquals(ReadinessState.NotReadyToSubmit.INSTANCE, ready(CoverLetterPreference.OPTIONAL, CoverLetterOption.Absent, null))
        assertEquals(ReadinessState.ReadyToSubmit.INSTANCE, ready(CoverLetterPreference.OPTIONAL, CoverLetterOption.Absent, "cv.pdf"))
        // A job that requires a letter is not ready with an absent one, even when a CV is present.
        assertEquals(ReadinessState.NotReadyToSubmit.INSTANCE, ready(CoverLetterPreference.REQUIRED, CoverLetterOption.Absent, "cv.pdf"))
        assertEquals(ReadinessState.ReadyToSubmit.INSTANCE, ready(CoverLetterPreference.REQUIRED, CoverLetterOption.Present("Hi"), "cv.pdf"))
    }

    @Test
    fun conflictTellsAlreadyAppliedOtherFailuresTellAnError() {
        // Builds a fresh view model for each answer, so each call yields exactly one event list.
        fun answerTo(response: NetworkResponse<*, *>) =
            submit(viewModel(job(CoverLetterPreference.OPTIONAL), CoverLetterOption.Absent, "cv.pdf", submitterAnswering(response)))

        // A 409 maps to `AlreadyAppliedError`, any other HTTP failure (500 here) maps to
        // `OtherError`, and an I/O failure maps to `NetworkError`.
        assertEquals(listOf(SubmitApplicationEvent.AlreadyAppliedError), answerTo(NetworkResponse.Failure.HttpError(Unit, 409)))
        assertEquals(listOf(SubmitApplicationEvent.OtherError), answerTo(NetworkResponse.Failure.HttpError(Unit, 500)))
        assertEquals(listOf(SubmitApplicationEvent.NetworkError), answerTo(NetworkResponse.Failure.NetworkError(IOException("down"))))
    }

    @Test
    fun letterGoesOnlyWhereTheJobTakesOneAndTheExternalLinkOnlyForExternalJobs() {
        val sent = mutableListOf<String?>()
        // Records the cover letter of each submission it receives. It always answers success with
        // an external URL, whether or not the job is external.
        val accepting = fake<ApplicationSubmitter>("submit" to { args ->
            sent += (args[0] as com.jalderex.jobs.feature.application.submit.logic.JobApplicationToSubmit).coverLetter
            SubmitResult.Success(externalJobUrl = "https://elsewhere.test/apply", totalApplicationsCount = 1)
        })

        // Both calls offer the same letter "Hi". Only the job's letter rule and `external` flag
        // differ.
        val internal = submit(viewModel(job(CoverLetterPreference.OPTIONAL), CoverLetterOption.Present("Hi"), "cv.pdf", accepting))
        val external = submit(viewModel(job(CoverLetterPreference.NONE, external = true), CoverLetterOption.Present("Hi"), "cv.pdf", accepting))

        // The OPTIONAL job sends "Hi", while the NONE job sends null even though a letter was
        // present.
        assertEquals(listOf("Hi", null), sent)
        // The internal job's confirmation carries an empty URL even though the submitter returned
        // one. Only the external job keeps it.
        assertEquals(SubmitApplicationEvent.GoToApplicationConfirmation(7, UserCameToJobFrom.Home, ""), internal.single())
        assertEquals(
            SubmitApplicationEvent.GoToApplicationConfirmation(7, UserCameToJobFrom.Home, "https://elsewhere.test/apply"),
            external.single(),
        )
    }

    @Test
    fun thePickedCvIsClosedWhenTheSheetGoesAwayDuringItsUpload() {
        var closed = false
        // The overridden `close` records whether the view model released the picked stream.
        val picked = object : ByteArrayInputStream("%PDF".toByteArray()) { override fun close() { closed = true } }
        // The upload suspends until its coroutine is cancelled, which keeps the stream open while
        // the sheet goes away.
        val uploading = object : CvFileUploadService {
            override suspend fun uploadCv(fileName: String, inputStream: InputStream, cvUploadReason: CvUploadReason): UploadError = awaitCancellation()
        }
        val vm = viewModel(job(CoverLetterPreference.OPTIONAL), CoverLetterOption.Absent, null, fake(), uploading)
        vm.uploadCvFile("cv.pdf", picked)
        // Lets the upload coroutine start and reach `awaitCancellation` before the scope is
        // cancelled.
        settle()

        vm.viewModelScope.cancel() // as the sheet's view model is cleared
        // The cancellation and any `finally`/`use` cleanup run as looper tasks, so `closed` is
        // only set after this pass.
        settle()
        assertTrue(closed)
    }

    @Test
    fun acceptedApplicationMarksTheStoredJobAppliedAndWithdrawalMarksItWithdrawn() {
        val jobs = db.jobsDao()
        // The row for job 7 must already exist for the submitter's status update to find it.
        runBlocking { jobs.saveJobState(job(CoverLetterPreference.OPTIONAL)) }
        val accepted = NetworkResponse.Success(SubmitApplicationResponse(SubmitApplicationApiResult(null, 1)))

        assertEquals(listOf(SubmitApplicationEvent.GoToApplicationConfirmation(7, UserCameToJobFrom.Home, "")),
            submit(viewModel(job(CoverLetterPreference.OPTIONAL), CoverLetterOption.Absent, "cv.pdf", submitterAnswering(accepted))))
        runBlocking {
            // `getJobById` runs against the same in-memory database the submitter wrote to.
            // `appliedOn` being set shows the write went beyond the status.
            assertEquals(JobStatus.APPLIED, jobs.getJobById(7)!!.jobState)
            assertNotNull(jobs.getJobById(7)!!.appliedOn)

            // The withdrawer works on the same DAO, so the APPLIED row written above is the one it
            // turns to WITHDRAWN.
            ApplicationWithdrawerImpl(fake<WithdrawApplicationApi>("withdrawApplication" to { NetworkResponse.Success(Unit) }), jobs).withdraw(7)
            assertEquals(JobStatus.WITHDRAWN, jobs.getJobById(7)!!.jobState)
        }
    }
}
