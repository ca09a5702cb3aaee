package com.jalderex.jobs.feature.jobdetails

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.model.LatLng
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.jobdetails.logjobview.storage.JobViewStateDataSource
import com.jalderex.jobs.feature.jobdetails.ui.BulletSpan
import com.jalderex.jobs.feature.jobs.actions.data.ActionType
import com.jalderex.jobs.feature.jobs.actions.data.db.JobActionDao
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.result.usecase.RefreshJobsUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.TrainingJobsStatusResult
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import com.jalderex.jobs.utils.extensions.formatDayMonthYear
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** The job details jobs in the started app (manifest launcher, its Koin graph), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sign-in stand-in
class JobDetailsJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
            FakeAndroidKeyStore.install()
        }
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var activity: Activity
    private lateinit var nav: NavController

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Starts the app and opens the job as the lists do (the global job details action with its arguments). */
    private fun openJob(jobId: Long, source: UserCameToJobFrom = UserCameToJobFrom.Home): JobDetailsFragment {
        if (!::activity.isInitialized) {
            activity = AppScreen.launch()
            // Offline from here, so the logged view stays queued where the test reads it.
            val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
            org.robolectric.Shadows.shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        }
        val host = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        nav = host.navController
        nav.navigate(JobsNavDirections.ActionGlobalJobDetails(jobId, source, true, false))
        // the details' fragment transaction run (this job's, not one opened before), and the job loaded from the stand-in
        AppScreen.settleUntil(20_000) {
            (host.childFragmentManager.primaryNavigationFragment as? JobDetailsFragment)?.takeIf { it.isResumed && it.viewModel.jobId == jobId }
                ?.binding?.jobDetailsContentRoot?.jobDetailsJobTitle?.text.isNullOrEmpty() == false
        }
        assertEquals(R.id.jobDetailsFragment, nav.currentDestination?.id)
        val fragment = host.childFragmentManager.primaryNavigationFragment as JobDetailsFragment
        return fragment
    }

    /** Clicks the toolbar (Compose) button with this content description. */
    private fun clickToolbar(fragment: JobDetailsFragment, description: Int) {
        val label = activity.getString(description)
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        fun root() = (fragment.binding.toolbar.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        AppScreen.settleUntil { find(root()) != null } // the toolbar composed with the job's state
        val button = generateSequence(find(root())) { it.parent }.first { SemanticsActions.OnClick in it.config }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun storedState(jobId: Long) = runBlocking { get<AbstractJobsRepository>().getJobById(jobId)?.jobState }

    @Test
    fun openedJobShowsTitleCompanySalaryAndLogsTheView() {
        val fragment = openJob(50001)
        val texts = AppScreen.texts(activity)
        val salary = fragment.binding.jobDetailsContentRoot.salaryText.text.toString()
        assertTrue(texts.toString(), "Android Developer" in texts && "Northwind Apps" in texts)
        assertTrue(salary, salary.contains("40,000") && salary in texts)
        val similar = fragment.binding.jobDetailsContentRoot.similarJobsRecyclerView.adapter!!
        AppScreen.settleUntil { similar.itemCount > 0 } // similar jobs load after the job
        assertTrue(similar.itemCount > 0)
        AppScreen.settleUntil { runBlocking { get<JobViewStateDataSource>().getUnsyncedJobIds() }.contains(50001L) } // a Room write
        assertTrue(runBlocking { get<JobViewStateDataSource>().getUnsyncedJobIds() }.contains(50001L))
        // The map shows the job's place; a tap on it opens that place in a maps app.
        assertEquals(View.VISIBLE, fragment.binding.jobDetailsContentRoot.mapsGroup.visibility)
        val place = runBlocking { get<AbstractJobsRepository>().getJobById(50001)!!.location!! }
        fragment.viewModel.onMapClicked(LatLng(place.latitude, place.longitude))
        val opened = mutableListOf<String>()
        AppScreen.settleUntil {
            opened += generateSequence { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }.mapNotNull { it.data?.toString() }
            "geo:${place.latitude},${place.longitude}" in opened
        }
        assertTrue(opened.toString(), "geo:${place.latitude},${place.longitude}" in opened)
    }

    @Test
    fun saveThenUnsaveFromTheToolbarIsStoredAtOnce() {
        val fragment = openJob(50003, UserCameToJobFrom.SavedJobs)
        clickToolbar(fragment, R.string.contentDescriptionSaveJob)
        AppScreen.settleUntil { storedState(50003) == JobStatus.SAVED } // a Room write off the main thread
        assertEquals(JobStatus.SAVED, storedState(50003))
        clickToolbar(fragment, R.string.contentDescriptionUnsaveJob)
        AppScreen.settleUntil { storedState(50003) != JobStatus.SAVED }
        assertTrue(storedState(50003) != JobStatus.SAVED)
    }

    @Test
    fun hidingTheJobStoresItHiddenQueuesTheHideAndLeaves() {
        val fragment = openJob(50004)
        fragment.binding.jobDetailsContentRoot.hideButton.performClick()
        // the screen left, and the job's action queued (offline) after its state was stored
        AppScreen.settleUntil {
            nav.currentDestination?.id != R.id.jobDetailsFragment && runBlocking { get<JobActionDao>().getAllActions() }.any { it.jobId == 50004L }
        }
        val queued = runBlocking { get<JobActionDao>().getAllActions() }.filter { it.jobId == 50004L }.map { it.actionType }
        assertEquals(listOf(ActionType.HIDE_JOB), queued)
        assertEquals(JobStatus.HIDDEN, storedState(50004))
    }

    @Test
    fun hidingTrainingCoursesLeavesTheNoteAsATrainingJobOpensWithThemHidden() {
        val fragment = openJob(50038) // a training course: its note offers to hide training courses
        fragment.binding.jobDetailsContentRoot.jobDetailsTrainingCourseHideButton.performClick()
        AppScreen.settleUntil { runBlocking { get<RefreshJobsUseCase>().getTrainingJobsStatus() } == TrainingJobsStatusResult.Success(true) }
        AppScreen.settle()
        // showJob opens a training job with training courses hidden with the note collapsed
        val note = (fragment.viewModel.uiFlow.value as ScreenState.DataReady).trainingCourseNoteState
        assertEquals(TrainingCourseNoteState.NoteState.Collapsed, note)
    }

    @Test
    fun withdrawingAnApplicationAsksThenLeavesTheJobWithdrawn() {
        // Signed in before the app comes to the foreground: its daily recommendations update is then the user's, which
        // leaves out the jobs applied to (a signed-out device's would store this job without its application).
        AppScreen.signIn()
        activity = AppScreen.launch()
        val fragment = openJob(50011, UserCameToJobFrom.AppliedJobs)
        val appliedOn = runBlocking { get<AbstractJobsRepository>().getJobById(50011)!!.appliedOn!! }.formatDayMonthYear()
        val withdraw = fragment.binding.jobDetailsWithdrawTextView
        // the application's state worked out (the profile's answers from the stand-in) and shown
        AppScreen.settleUntil { fragment.binding.applyButton.text.endsWith(appliedOn) && withdraw.visibility == View.VISIBLE }
        val label = fragment.binding.applyButton.text.toString()
        assertTrue(label, label.endsWith(appliedOn)) // the "already applied" label carries its date
        assertEquals(View.VISIBLE, withdraw.visibility)
        withdraw.performClick()
        AppScreen.settleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.modalPositiveButton) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.modalPositiveButton).performClick()
        AppScreen.settleUntil { storedState(50011) == JobStatus.WITHDRAWN && withdraw.visibility == View.GONE }
        assertEquals(JobStatus.WITHDRAWN, storedState(50011))
        assertEquals(View.GONE, withdraw.visibility)
    }

    @Test
    fun openedJobShowsItsDescriptionTypePostedDateAndBadgesAndAnAppliedJobItsApplication() {
        AppScreen.ignoreFirebaseSessionsFailures() // signing in before the first start, whose launch would leave them out
        AppScreen.signIn()
        activity = AppScreen.launch()
        // 50022: an HTML description with a list, permanent full time, posted today, new, easy apply, early bird, ending soon
        val content = openJob(50022).binding.jobDetailsContentRoot
        val description = content.jobDescription.text
        assertTrue(description.toString(), "Sector:" in description && "<" !in description)
        assertEquals(2, (description as Spanned).getSpans(0, description.length, BulletSpan::class.java).size) // its two list items
        val type = content.jobTypeText.text.toString()
        assertTrue(type, activity.getString(R.string.permanent) in type && activity.getString(R.string.fullTime) in type)
        assertEquals(activity.getString(R.string.jobDayPostedToday), content.postedOnText.text.toString())
        val badges = mapOf(
            content.jobDetailsNewStatus to R.string.jobStatusNew, content.jobDetailsEasyApplyStatus to R.string.easyApply,
            content.jobDetailsEarlyBirdStatus to R.string.earlyBird, content.jobDetailsEndingSoonStatus to R.string.endingSoon,
        )
        badges.forEach { (badge, label) -> assertTrue(badge.isShown && badge.text == activity.getString(label)) }
        assertEquals(View.GONE, content.jobDetailsFeaturedStatus.visibility)
        assertEquals(View.GONE, content.jobDetailsEndedStatus.visibility)
        // 50021, applied to (its application now unsuccessful): the application line and the link to mail the recruiter
        val applied = openJob(50021, UserCameToJobFrom.AppliedJobs).binding
        val line = applied.jobDetailsContentRoot.jobDetailsApplicationStatus
        AppScreen.settleUntil { line.isShown && applied.jobDetailsContactTextView.isShown }
        assertTrue(line.text.toString(), line.isShown && activity.getString(R.string.applicationStatusUnsuccessful) in line.text)
        assertTrue(applied.jobDetailsContactTextView.isShown && applied.jobDetailsContactTextView.text.isNotEmpty())
        applied.jobDetailsContactTextView.performClick()
        val chooser = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        val recruiter = runBlocking { get<AbstractJobsRepository>().getJobById(50021)!!.emailForApplications }
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data
        assertEquals("mailto" to recruiter, mail?.scheme to mail?.schemeSpecificPart)
        assertTrue(recruiter, "@" in recruiter) // the job's contact address from the backend
    }
}
