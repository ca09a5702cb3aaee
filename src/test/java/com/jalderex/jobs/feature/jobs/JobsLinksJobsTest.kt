/*
 * Checks that a link carried as an intent's data opens the matching screen. Each test builds a
 * VIEW intent aimed at MainActivity and delivers it in one of two ways: at launch, or through
 * onNewIntent to an activity already showing the landing. It then waits with settleUntilShown and
 * asserts on the NavController's current destination and the texts on screen. The servers start
 * once for the class in the @BeforeClass hook, and StopKoinRule wraps each test. The saved-search
 * test first stores a search through the AlertsApi taken from Koin, so that its link carries an id
 * the servers know.
 */
package com.jalderex.jobs.feature.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.R
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.alerts.setup.api.AlertsApi
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.alerts.setup.logic.toUpdateDto
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.feature.main.MainActivity
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.JobItemViewHolder
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RobolectricTestRunner

/** Links and push opens (MainActivity reads the intent's data) open their screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class JobsLinksJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = StubServers.start()
    }

    /**
     * JUnit reads rules only from public members, and a Kotlin property's backing field is
     * private, so the annotation goes on the getter.
     */
    @get:Rule
    val koin = StopKoinRule()

    /**
     * setClass names MainActivity outright, so no intent filter resolves the intent and the link
     * reaches the activity only as the intent's data.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(
        androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity::class.java
    )

    /**
     * first() throws NoSuchElementException until a NavHostFragment has been added, so this is
     * read only after launch.
     */
    private fun nav(activity: Activity): NavController =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    /**
     * Settles until the screen [destination] is shown (its fragment transaction run) with [text] on it, a results list
     * with the stand-in's jobs laid out.
     */
    private fun settleUntilShown(activity: Activity, destination: Int, text: String) = AppScreen.settleUntil {
        // Every clause must hold in the same pass, so a destination set before its fragment is
        // resumed does not count as shown.
        val host = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // This is null while the results layout is not inflated, and the row clause checks for
        // that before reading the list.
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.jobListContent)
        // The row clause only applies to the results list; for the job details destination,
        // destination != R.id.jobsListFragment is already true and the list is never read.
        nav(activity).currentDestination?.id == destination && host.childFragmentManager.primaryNavigationFragment?.isResumed == true &&
            text in AppScreen.texts(activity) && (destination != R.id.jobsListFragment ||
                list != null && (0 until list.childCount).any { list.getChildViewHolder(list.getChildAt(it)) is JobItemViewHolder })
    }

    @Test
    fun aWebSearchLinkOpensTheResultsOfItsSearch() {
        // Cold start: the link is the data of the launching intent.
        val activity = AppScreen.launch(view("https://www.jobsboard.example/jobs/android-developer-jobs-in-london"))
        settleUntilShown(activity, R.id.jobsListFragment, "Android Developer")
        // The settle condition is checked again as plain assertions so that a failure prints every
        // text on screen as its message.
        assertEquals(R.id.jobsListFragment, nav(activity).currentDestination?.id)
        assertTrue(AppScreen.texts(activity).toString(), "Android Developer" in AppScreen.texts(activity))
    }

    @Test
    fun aBrazePushOpenedWhileTheAppRunsOpensItsLink() {
        // Launched with no data, so the link arrives later to an activity that is already running.
        val activity = AppScreen.launch()
        AppScreen.settleUntil { activity.findViewById<android.view.View>(R.id.skipButton) != null } // the start sequence ran: the landing shows
        // Braze opens a push by starting the app's activity with the push's deep link as the intent's data.
        val push = view("https://www.jobsboard.example/jobs/care-assistant-jobs-in-manchester").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This delivers the intent to the running activity's onNewIntent instead of starting a new
        // activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, push)
        settleUntilShown(activity, R.id.jobsListFragment, "Care Assistant")
        assertEquals(R.id.jobsListFragment, nav(activity).currentDestination?.id)
        assertTrue(AppScreen.texts(activity).toString(), "Care Assistant" in AppScreen.texts(activity))
    }

    @Test
    fun aJobLinkOpensTheJob() {
        // A job link with an id; the job with this id is expected to have "Android Developer" as
        // its title.
        val activity = AppScreen.launch(view("jobsapp://job?id=50001"))
        settleUntilShown(activity, R.id.jobDetailsFragment, "Android Developer")
        assertEquals(R.id.jobDetailsFragment, nav(activity).currentDestination?.id)
        assertTrue(AppScreen.texts(activity).toString(), "Android Developer" in AppScreen.texts(activity))
    }

    @Test
    fun aSavedSearchLinkOpensTheResultsOfThatSearch() {
        val activity = AppScreen.launch()
        AppScreen.settleUntil { activity.findViewById<android.view.View>(R.id.skipButton) != null } // the start sequence ran: the landing shows
        // The search uses relevance order and default filters, with no date of new jobs and no
        // last use.
        val search = SearchDetails(
            jobTitle = "Care Assistant", jobLocation = LocationWithType("Manchester", JobLocationType.OTHER),
            sortBy = SortOrder.RELEVANT, filters = Filters.createDefault(), newJobsFromDate = null, usedAt = null,
        )
        // runBlocking runs the save to completion on the test thread before the link is sent.
        val saved = runBlocking { GlobalContext.get().get<AlertsApi>().updateSearchCriteria(JobAlert(search, emptyList(), null).toUpdateDto()) }
        // If the save did not succeed, the cast throws and the test stops here; the success body's
        // result is the stored search's id.
        val id = (saved as NetworkResponse.Success).body.result
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, view("jobsapp://search?id=$id"))
        settleUntilShown(activity, R.id.jobsListFragment, "Care Assistant")
        assertEquals(R.id.jobsListFragment, nav(activity).currentDestination?.id)
        val texts = AppScreen.texts(activity)
        // "Android Developer" must also be missing, so the list shows this search's results rather
        // than results without a keyword.
        assertTrue(texts.toString(), "Care Assistant" in texts && "Android Developer" !in texts)
    }
}
