/*
 * Checks the rules under the job details screen without starting the app. It covers the order in
 * which ApplicationStatusProvider picks an apply-button state and JobDetailsDataSource's results
 * when a job is neither stored nor fetchable. It also covers how LogJobSync marks job views, and
 * how SkillUseCaseImpl updates both the profile's skills and the job's skill row. Collaborators
 * are small fakes declared here. The two tests that need storage each build their own in-memory
 * Room database and close it at the end.
 */
package com.jalderex.jobs.feature.jobdetails

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.jobs.data.GetJobByIdResponse
import com.jalderex.jobs.feature.jobs.data.JobDetailsApi
import com.jalderex.jobs.feature.jobdetails.apply.ApplicationState
import com.jalderex.jobs.feature.jobdetails.apply.ApplicationStatusProvider
import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobSync
import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewApi
import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewRequest
import com.jalderex.jobs.feature.jobdetails.logjobview.storage.JobViewStateDataSource
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobSkillsSource
import com.jalderex.jobs.feature.jobs.data.JobsApi
import com.jalderex.jobs.feature.jobs.data.JobsRepositoryImpl
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.jalderex.jobs.feature.jobs.result.usecase.RefreshJobsUseCase
import com.jalderex.jobs.feature.jobs.data.JobsListAction
import com.jalderex.jobs.feature.jobs.data.Skill
import com.jalderex.jobs.feature.jobdetails.usecase.SkillUpdateResult
import com.jalderex.jobs.feature.jobdetails.usecase.SkillUseCaseImpl
import com.jalderex.jobs.feature.profile.skills.SkillsRepository
import com.jalderex.jobs.feature.profile.userprofile.ProfileSectionState
import com.jalderex.jobs.feature.profile.userprofile.SkillsUpdateResult
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.jalderex.jobs.feature.profile.availability.AvailabilityLoader
import com.jalderex.jobs.feature.profile.availability.AvailabilityState
import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import com.jalderex.jobs.feature.profile.userprofile.UserProfileResult
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the job details jobs rest on: the apply-button state, fetching a job that is not stored, the job-view
 * log sync, adding/removing a job's skill.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the database alone, without the app's start
class JobDetailsRulesTest {

    /**
     * Builds job 7 with a fixed recruiter address; the defaults give an unapplied, internal job
     * with no expiry and no UK-only rule, and each check changes just the fields its branch reads.
     */
    private fun job(
        appliedOn: Date? = null,
        jobState: JobStatus = JobStatus.ORDINARY,
        expiryOn: Date? = null,
        eligibleUkOnly: Boolean = false,
        isExternal: Boolean = false,
    ) = Job(
        jobId = 7, jobTitle = "Nurse", jobLink = "https://jobs.example/7",
        coverLetterPreference = CoverLetterPreference.NONE, eligibleUkOnly = eligibleUkOnly, externalLink = null,
        appliedOn = appliedOn, jobState = jobState, expiryOn = expiryOn, isExternal = isExternal,
        emailForApplications = "hr@example.com",
    )

    /**
     * The availability loader always succeeds with the given eligibility answer and an unknown
     * employment status and notice period.
     */
    private fun provider(eligible: BooleanAnswer) = ApplicationStatusProvider(object : AvailabilityLoader {
        override suspend fun fetchAvailability() = AvailabilityState.Success(
            flowOf(UserProfileResult.Success(StatusAndAvailability(EmploymentStatus.UNKNOWN, NoticePeriod.UNKNOWN, eligible)))
        )
    })

    /**
     * By default the user is online, has not started the application process and is eligible.
     */
    private fun state(job: Job, online: Boolean = true, started: Boolean = false, eligible: BooleanAnswer = BooleanAnswer.Yes) =
        runBlocking { provider(eligible).resolveApplicationState(job, started, online) }

    @Test
    fun applyStateFollowsTheBranchOrder() {
        // One day (86,400,000 ms) before now, so the job has ended.
        val past = Date(System.currentTimeMillis() - 86_400_000)
        // Any fixed time works; the equality checks only need the same Date going in and coming
        // out.
        val applied = Date(1_000)
        // A started application process outranks everything, even an existing application date.
        assertEquals(ApplicationState.ApplicationProcessStarted, state(job(appliedOn = applied), started = true))
        // A withdrawn job with an application date reports both the date and the recruiter
        // address.
        assertEquals(ApplicationState.Withdrawn(applied, "hr@example.com"), state(job(appliedOn = applied, jobState = JobStatus.WITHDRAWN)))
        // an application stands before the job's end, and the end before being offline
        assertEquals(ApplicationState.AppliedOn(applied, "hr@example.com"), state(job(appliedOn = applied, expiryOn = past)))
        // Ended wins over offline when the job has no application.
        assertEquals(ApplicationState.Ended, state(job(expiryOn = past), online = false))
        // Offline is checked before eligibility: the user answered No for a UK-only job, yet the
        // result is Offline.
        assertEquals(ApplicationState.Offline, state(job(eligibleUkOnly = true), online = false, eligible = BooleanAnswer.No))
        // Online, the same No answer blocks applying, even though isExternal is set.
        assertEquals(ApplicationState.NotEligibleToApply, state(job(eligibleUkOnly = true, isExternal = true), eligible = BooleanAnswer.No))
        // an unanswered eligibility question does not block applying
        assertEquals(ApplicationState.ApplicationExitSource.Internal, state(job(eligibleUkOnly = true), eligible = BooleanAnswer.Unspecified))
        // An external job with nothing else set exits to the external source.
        assertEquals(ApplicationState.ApplicationExitSource.External, state(job(isExternal = true)))
    }

    @Test
    fun aJobThatCannotBeFetchedFailsWhenOfflineAndIsNotFoundWhenTheServerHasNone() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ApplicationDataBase::class.java).build()
        // Job 7 is absent from the empty database, so each call reaches the fake API, which
        // returns the given response.
        suspend fun fetch(answer: NetworkResponse<GetJobByIdResponse, Unit>) = JobDetailsDataSource(db.jobsDao(), object : JobDetailsApi {
            override suspend fun getJobById(jobId: Long) = answer
        }).loadCachedJobDetails(7)
        // The link screen says "no connection" for Failed and "no such job" for NotFound.
        assertEquals(ApplicationCheckResult.Failed, fetch(NetworkResponse.Failure.NetworkError(IOException("offline"))))
        // An HTTP 404 maps to NotFound.
        assertEquals(ApplicationCheckResult.NotFound, fetch(NetworkResponse.Failure.HttpError(Unit, 404)))
        db.close()
    }

    /**
     * An in-memory view log: viewing appends an id, and syncing removes the synced ids as a set.
     */
    private class ViewLog(vararg unsynced: Long) : JobViewStateDataSource {
        val unsynced = MutableStateFlow(unsynced.toList())
        override suspend fun getUnsyncedJobIds() = unsynced.value
        override suspend fun markJobViewed(jobId: Long) { unsynced.value = unsynced.value + jobId }
        override suspend fun markJobsSynced(jobIds: List<Long>) { unsynced.value = unsynced.value - jobIds.toSet() }
        override fun observeUnsyncedJobIds(): Flow<List<Long>> = unsynced
    }

    @Test
    fun viewLogSyncSendsUnsyncedViewsAndMarksThemOnlyWhenSent() = runBlocking {
        val sent = mutableListOf<LogJobViewRequest>()
        val log = ViewLog(1, 2)
        // The API comes from a lambda; one push sends both unsynced ids in a single request.
        LogJobSync(log) { object : LogJobViewApi { override suspend fun logJobView(request: LogJobViewRequest) { sent += request } } }.push()
        assertEquals(listOf(LogJobViewRequest(listOf(1L, 2L))), sent)
        // Once the request has gone out, both ids are marked synced.
        assertEquals(emptyList<Long>(), log.unsynced.value)

        val failing = ViewLog(3)
        // runCatching is used because push is expected to pass on the API's error.
        val failed = runCatching {
            LogJobSync(failing) { object : LogJobViewApi { override suspend fun logJobView(request: LogJobViewRequest) = error("offline") } }.push()
        }
        assertTrue(failed.isFailure)
        // The failed push leaves id 3 unsynced for the next one.
        assertEquals(listOf(3L), failing.unsynced.value)
    }

    /**
     * Fake profile skills: saved holds the last list written and stays null until then, and
     * profile turns the given names into skills numbered by position.
     */
    private class Skills(vararg names: String) : SkillsRepository {
        var saved: List<String>? = null
        /**
         * Fully qualified because the profile's Skill clashes with the job Skill imported above.
         */
        val profile = names.mapIndexed { i, n -> com.jalderex.jobs.feature.profile.Skill(i, n) }
        override suspend fun saveSkills(skills: List<String>): ProfileSectionState { saved = skills; return ProfileSectionState.Complete }
        override suspend fun loadSkills(): Flow<SkillsUpdateResult> = flowOf(SkillsUpdateResult.SkillsUpdateSuccess(profile))
    }

    @Test
    fun addingASkillPutsItInTheProfileAndRemovingTakesItOut() = runBlocking {
        val stored = mutableListOf<Skill>()
        val jobSkills = object : JobSkillsSource {
            // Records every job skill passed in; the returned action is not checked.
            override suspend fun saveSkill(jobId: Long, skill: Skill): JobsListAction { stored += skill; return JobsListAction.Retry }
        }
        val kotlin = Skill(id = 1, remoteId = 11, name = "Kotlin", isInCandidateSkills = false)
        val profile = Skills("Java")
        // Adding Kotlin to a profile holding Java should save [Java, Kotlin] and store the job
        // skill flagged as a candidate skill.
        assertEquals(SkillUpdateResult.SkillUpdated, SkillUseCaseImpl(profile, jobSkills).addSkill(7, kotlin))
        assertEquals(listOf("Java", "Kotlin"), profile.saved)
        assertTrue(stored.single().isInCandidateSkills)

        val withKotlin = Skills("Java", "Kotlin")
        // Removing Kotlin from [Java, Kotlin] leaves [Java], and the job skill is stored again
        // with the flag cleared.
        SkillUseCaseImpl(withKotlin, jobSkills).removeSkill(7, kotlin.copy(isInCandidateSkills = true))
        assertEquals(listOf("Java"), withKotlin.saved)
        assertTrue(!stored.last().isInCandidateSkills)
    }

    @Test
    fun aJobSkillTheStoreRejectsIsReportedAsNotSaved() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ApplicationDataBase::class.java).build()
        // Both APIs throw if called, so only the database's jobs DAO takes part.
        val jobs = JobsRepositoryImpl(
            object : JobsApi { override suspend fun countAnonymousJobs(request: JobSearchRequest) = error("unused") },
            db.jobsDao(),
            object : RefreshJobsUseCase { override suspend fun getTrainingJobsStatus() = error("unused") },
        )
        // Job 7 is not stored, so the store rejects its skill row (the foreign key to jobs).
        val kotlin = Skill(id = 1, remoteId = 11, name = "Kotlin", isInCandidateSkills = false)
        assertEquals(SkillUpdateResult.SkillUpdateFailure.ProfileUnavailable, SkillUseCaseImpl(Skills("Java"), jobs).addSkill(7, kotlin))
        db.close()
    }
}
