package com.jalderex.jobs.feature.tracking

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.jalderex.jobs.feature.alerts.setup.api.JobAlertsApi
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.BadgeModel
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.NavItem
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StubServers
import java.io.IOException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.shadows.ShadowDialog

/** Saved and hidden tabs; job alerts from the dashboard: the empty screen, the list and its setup screen. */
class TrackingScreensTest : TrackingAlertsAppTest() {
    /** The app started with two stored jobs, the first saved, the second hidden or saved too. */
    private fun startWithSaved(hide: Boolean): List<Job> {
        start()
        val (saved, other) = storedJobs()
        sendActions {
            saveJob(saved.jobId) // save
            if (hide) hideJob(other.jobId) else saveJob(other.jobId)
        }
        return listOf(saved, other)
    }

    @Test
    fun savedAndHiddenTabsUnsaveAndUnhideFromTheList() {
        val (saved, hidden) = startWithSaved(hide = true)
        tab(NavItem.Saved)
        assertEquals(R.id.savedJobsFragment, nav.currentDestination?.id)
        AppScreen.settleUntil { saved.jobTitle in texts() } // the saved list loaded
        assertTrue(texts().toString(), saved.jobTitle in texts())

        activity.findViewById<View>(R.id.saveJobIcon)!!.performClick()
        AppScreen.settleUntil { saved.jobTitle !in texts() && activity.getString(R.string.unSaveJobActionSuccessMessage) in texts() }
        assertFalse(texts().toString(), saved.jobTitle in texts())
        assertTrue(texts().toString(), activity.getString(R.string.unSaveJobActionSuccessMessage) in texts())

        activity.findViewById<View>(R.id.hiddenTab)!!.performClick()
        AppScreen.settleUntil { hidden.jobTitle in texts() && list().findViewHolderForAdapterPosition(0) != null } // the hidden list loaded
        assertTrue(texts().toString(), hidden.jobTitle in texts())
        // The one row fits on screen, so the header stops scrolling (no scroll range); the tabs stay fully drawn.
        AppScreen.settle(500)
        assertEquals(1f, activity.findViewById<View>(R.id.savedJobsTabs)!!.alpha)
        // A swipe to the left on the row, as ItemTouchHelper reports it.
        val row = list().findViewHolderForAdapterPosition(0)!!
        val swipe = (0 until list().itemDecorationCount).map { list().getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        callback.onSwiped(row, ItemTouchHelper.LEFT)
        AppScreen.settleUntil { hidden.jobTitle !in texts() && activity.getString(R.string.unHideJobActionSuccessMessage) in texts() }
        assertFalse(texts().toString(), hidden.jobTitle in texts())
        assertTrue(texts().toString(), activity.getString(R.string.unHideJobActionSuccessMessage) in texts())
    }

    @Test
    fun theDashboardOpensTheFullScreenSavedListWhereAJobIsUnsaved() {
        val (saved, other) = startWithSaved(hide = false)
        tab(NavItem.Dashboard)
        AppScreen.settleUntil { activity.findViewById<TextView>(R.id.savedJobsCountText)?.text == "2" }
        activity.findViewById<View>(R.id.savedJobsButton)!!.performClick()
        AppScreen.settleUntil { saved.jobTitle in texts() && other.jobTitle in texts() }
        assertEquals(R.id.savedJobsFullScreenFragment, nav.currentDestination?.id)

        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.saveJobIcon).performClick()
        AppScreen.settleUntil { activity.getString(R.string.unSaveJobActionSuccessMessage) in texts() && list().adapter!!.itemCount == 1 }
        assertEquals(1, list().adapter!!.itemCount)
        // Back on the dashboard, the count follows the unsave.
        val toolbar = activity.findViewById<Toolbar>(R.id.savedJobsToolbar)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.manageFragment && activity.findViewById<TextView>(R.id.savedJobsCountText)?.text == "1" }
    }

    @Test
    fun theDashboardsApplicationsSignInThenOpenAppliedJobsWithAllOpenAndClosedTabs() {
        start()
        tab(NavItem.Dashboard)
        // Signed out, the locked applications lead to the sign-in (web sign-in played against the stand-in).
        StubServers.registerBrowser(activity)
        activity.findViewById<View>(R.id.applicationsButton)!!.performClick()
        AppScreen.settleUntil(20_000) { StubServers.completeBrowserStep(activity); get<AuthRepository>().signInState.value == AuthState.SIGNED_IN }
        // Signed in from the dashboard with no salary given, the app asks for one; the user closes the drawer.
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.desiredSalaryDrawer && ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().cancel()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.manageFragment }
        activity.findViewById<View>(R.id.applicationsButton)!!.performClick()
        AppScreen.settleUntil { "Software Engineer" in texts() && "Data Analyst" in texts() }
        assertEquals(R.id.appliedJobsContainerFragment, nav.currentDestination?.id)
        activity.findViewById<View>(R.id.appliedJobsContainerTabOpen)!!.performClick()
        AppScreen.settleUntil { "Software Engineer" in texts() && "Data Analyst" !in texts() }
        activity.findViewById<View>(R.id.appliedJobsContainerTabClosed)!!.performClick()
        AppScreen.settleUntil { "Data Analyst" in texts() && "Software Engineer" !in texts() }
        // The toolbar's up arrow hands the dashboard its reload and goes back to it.
        val toolbar = activity.findViewById<Toolbar>(R.id.appliedJobsToolbar)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.manageFragment }
    }

    @Test
    fun appliedJobsWithApplicationsShowTheListWithoutTheNoApplicationsMessage() {
        start()
        AppScreen.signIn()
        nav.navigate(R.id.appliedJobsContainerFragment)
        AppScreen.settleUntil { "Software Engineer" in texts() && "Data Analyst" in texts() }
        assertFalse(texts().toString(), activity.getString(R.string.appliedJobsNoApplicationsYet) in texts())
        assertFalse(texts().toString(), activity.getString(R.string.appliedJobsNoApplicationsYetNote) in texts())
    }

    @Test
    fun withoutAlertsTheDashboardOpensTheEmptyScreenWhichLeadsToSearch() {
        start()
        tab(NavItem.Dashboard)
        activity.findViewById<View>(R.id.jobAlertsButton)!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.emptyJobAlerts && activity.getString(R.string.noJobAlertsBody) in texts() }
        assertEquals(R.id.emptyJobAlerts, nav.currentDestination?.id)
        assertTrue(texts().toString(), activity.getString(R.string.noJobAlertsBody) in texts())
        activity.findViewById<View>(R.id.emptyJobAlertsGoToSearchButton)!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.jobsSearchFragment }
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
    }

    @Test
    fun alertsAreListedFromTheDashboardAndOpenOnTheSetupScreenToEdit() {
        start()
        alert("nurse")
        alert("chef")
        tab(NavItem.Dashboard)
        activity.findViewById<View>(R.id.jobAlertsButton)!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.jobAlertsFragment && texts().any { "nurse" in it } && texts().any { "chef" in it } }
        assertEquals(R.id.jobAlertsFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), texts().any { "nurse" in it } && texts().any { "chef" in it })
        activity.findViewById<RecyclerView>(R.id.jobAlertsRecyclerView)!!.getChildAt(0).performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.setupJobAlert && setupLoaded() }
        assertEquals(R.id.setupJobAlert, nav.currentDestination?.id)
        // Edit: weekly notifications, saved; the list says so and the backend keeps the alert with the new setting.
        sheet().findViewById<View>(R.id.setupJobAlertPushNotificationConfig)!!.findViewById<View>(R.id.alertFrequencyWeeklyRadioButton)!!.performClick()
        sheet().findViewById<View>(R.id.setupJobAlertSaveButton)!!.performClick()
        // Replace the alert? Yes.
        AppScreen.settleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.modalPositiveButton) != null }
        assertEquals(R.id.twoOptionsDialog, nav.currentDestination?.id)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.modalPositiveButton)!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.jobAlertsFragment && activity.getString(R.string.jobAlertSaved) in texts() }
        val stored = runBlocking { (get<JobAlertsApi>().getAnonymousSearchCriteria() as NetworkResponse.Success).body.result }
        assertEquals(stored.toString(), 1, stored.count { c -> c.alerts.any { it.type == AlertChannel.PUSH && it.alertFrequency == AlertFrequency.WEEKLY } })
    }
}

/** The bottom bar's badges from the dashboard's counts, the saved count and the recommendations. */
class TrackingBadgesTest : TrackingAppTest() {
    @Test
    fun bottomBarBadgesShowTheDashboardSavedAndRecommendationCounts() {
        start()
        assertEquals(BadgeModel.Hidden, badges()[NavItem.Saved])
        AppScreen.signIn()
        // The dashboard's counts: the seeded user has an application with news.
        tab(NavItem.Dashboard)
        AppScreen.settleUntil { badges()[NavItem.Dashboard] == BadgeModel.Dot }
        assertEquals(BadgeModel.Dot, badges()[NavItem.Dashboard])
        // Today's recommendations arrive: For You shows a dot; a job saved from them counts on Saved.
        val (job) = storedJobs()
        AppScreen.settleUntil { badges()[NavItem.ForYou] == BadgeModel.Dot }
        assertEquals(BadgeModel.Dot, badges()[NavItem.ForYou])
        runBlocking { get<JobActionRepository>().saveJob(job.jobId) } // save, as the job card does
        AppScreen.settleUntil { badges()[NavItem.Saved] == BadgeModel.Text("1") && "1" in barTexts(NavItem.Saved) }
        assertEquals(BadgeModel.Text("1"), badges()[NavItem.Saved])
        assertTrue(barTexts(NavItem.Saved).toString(), "1" in barTexts(NavItem.Saved))
    }
}

/** For You, signed out: the device's recommendations. */
class TrackingForYouSignedOutTest : TrackingAppTest() {
    @Test
    fun forYouShowsTheDevicesRecommendationsSignedOut() {
        start()
        search("nurse")
        storedJobs() // the start already stored the day's recommendations: fetched again after the search
        val shown = forYou("Staff Nurse")
        assertTrue(shown.toString(), "Staff Nurse" in shown && "Android Developer" !in shown)
    }
}

/** For You, signed in: the account's recommendations. */
class TrackingForYouSignedInTest : TrackingAppTest() {
    @Test
    fun forYouShowsTheAccountsRecommendationsSignedIn() {
        start()
        search("nurse") // the device's, not the account's
        AppScreen.signIn()
        val shown = forYou("Android Developer")
        assertTrue(shown.toString(), "Android Developer" in shown && "Staff Nurse" !in shown)
    }
}

/** For You with nothing to recommend: the empty state and its way to search. */
class TrackingForYouEmptyTest : TrackingAppTest() {
    @Test
    fun withNothingToRecommendForYouShowsTheEmptyStateWhichLeadsToSearch() {
        start()
        search("zzzz")
        storedJobs() // the start already stored the day's recommendations: fetched again after the search
        val shown = forYou(activity.getString(R.string.dailyRecommendationsEmpty))
        assertTrue(shown.toString(), activity.getString(R.string.dailyRecommendationsEmpty) in shown)
        val screen = activity.findViewById<ViewGroup>(R.id.mainNavigationHost)!!
        val compose = generateSequence(listOf<View>(screen)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<RootForTest>().single()
        click(compose.semanticsOwner.unmergedRootSemanticsNode, "tagGoToSearchButton")
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.inlineSearch }
        assertEquals(R.id.inlineSearch, nav.currentDestination?.id)
    }
}

/** For You when the stored recommendations cannot be read: the error state. */
class TrackingForYouErrorTest : TrackingAppTest() {
    @Test
    fun whenTheStoredRecommendationsCannotBeReadForYouShowsTheErrorState() {
        start()
        val stored = get<RecommendationsRepository>()
        loadKoinModules(module {
            single<RecommendationsRepository> {
                object : RecommendationsRepository by stored {
                    override fun observeRecommendations() = flow<List<Job>> { throw IOException("database unreadable") }
                }
            }
        })
        val shown = forYou(activity.getString(R.string.dailyRecommendationsError))
        assertTrue(shown.toString(), activity.getString(R.string.dailyRecommendationsError) in shown)
    }
}
