package com.jalderex.jobs.feature.tracking

import android.app.Activity
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.BadgeModel
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavViewModel
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import com.jalderex.jobs.feature.auth.AuthSignInSource
import com.jalderex.jobs.components.sync.SyncSource
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.jobs.actions.data.JobActionSource
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionsSyncer
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.NavItem
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The keeping-track screens in the started app (manifest launcher, bottom bar, dashboard), against the stand-in
 * backend: saved and hidden tabs, the full-screen saved list, job alerts, daily recommendations, the bar's badges.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sign-in stand-in
class TrackingScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StubServers.start()
            FakeAndroidKeyStore.install()
        }
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var activity: FragmentActivity
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    /** Launches the app and passes the first start's landing screen. */
    private fun start() {
        activity = AppScreen.launch() as FragmentActivity
        AppScreen.settle(2000)
        activity.findViewById<View>(R.id.skipButton)?.performClick()
        AppScreen.settle(2000)
    }

    private fun texts() = AppScreen.texts(activity)

    private fun bottomBar(): SemanticsNode =
        (activity.findViewById<ComposeView>(R.id.bottomNavigation)!!.getChildAt(0) as RootForTest)
            .semanticsOwner.unmergedRootSemanticsNode

    private fun find(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node
        else node.children.firstNotNullOfOrNull { find(it, tag) }

    /** Taps the bottom bar's item as a user does. */
    private fun tab(item: NavItem) {
        val node = find(bottomBar(), item.tag)!!
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppScreen.settle(2500)
    }

    /** The texts the bottom bar shows on [item] (its label and any badge text). */
    private fun barTexts(item: NavItem): List<String> {
        val out = mutableListOf<String>()
        fun collect(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::collect)
        }
        collect(find(bottomBar(), item.tag)!!)
        return out
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Jobs the app has stored (today's recommendations), the ones a user saves or hides. */
    private fun storedJobs(): List<Job> = runBlocking {
        get<RecommendationsRepository>().update(force = true)
        get<RecommendationsRepository>().observeRecommendations().first()
    }

    /** Stores actions as the app's job-action source does and sends them to the backend with the app's syncer. */
    private fun sendActions(block: suspend JobActionSource.() -> Unit) = runBlocking {
        get<JobActionSource>().block()
        GlobalContext.get().get<List<SyncSource>>(named<SyncSource>()).filterIsInstance<JobActionsSyncer>().single().push()
    }

    private fun list(): RecyclerView = activity.findViewById<RecyclerView>(R.id.jobsRecyclerView)!!

    @Ignore(
        "Blocked: the tabs' first page never arrives. PagedList.Builder.build() of paging 3.4.0 (pom) waits for the " +
            "first page on the main thread (runBlocking), while feature/jobs/paging/JobsDataSource loads it in a " +
            "coroutine that resumes on Main: the screen hangs. Paging 2.1.x delivers a late first page instead."
    )
    @Test
    fun savedAndHiddenTabsUnsaveAndUnhideFromTheList() {
        start()
        val (saved, hidden) = storedJobs()
        sendActions {
            removeActionsForJob(saved.jobId) // save
            removeAction(hidden.jobId) // hide
        }
        tab(NavItem.Saved)
        assertEquals(R.id.savedJobsFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), saved.jobTitle in texts())

        activity.findViewById<View>(R.id.saveJobIcon)!!.performClick()
        AppScreen.settle(2500)
        assertFalse(texts().toString(), saved.jobTitle in texts())
        assertTrue(texts().toString(), activity.getString(R.string.unSaveJobActionSuccessMessage) in texts())

        activity.findViewById<View>(R.id.hiddenTab)!!.performClick()
        AppScreen.settle(2500)
        assertTrue(texts().toString(), hidden.jobTitle in texts())
        // A swipe to the left on the row, as ItemTouchHelper reports it.
        val row = list().findViewHolderForAdapterPosition(0)!!
        val swipe = (0 until list().itemDecorationCount).map { list().getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        callback.onSwiped(row, ItemTouchHelper.LEFT)
        AppScreen.settle(2500)
        assertFalse(texts().toString(), hidden.jobTitle in texts())
        assertTrue(texts().toString(), activity.getString(R.string.unHideJobActionSuccessMessage) in texts())
    }

    /** Signs the seeded account in from the started app (web sign-in played against the stand-in). */
    private fun signIn() {
        StubServers.registerBrowser(activity)
        val signIn = CoroutineScope(Dispatchers.Main).async { get<AuthSignInSource>().signIn(AuthenticationSignInType.SIGN_IN) }
        val end = System.currentTimeMillis() + 20_000
        while (!signIn.isCompleted && System.currentTimeMillis() < end) {
            AppScreen.settle(100)
            StubServers.completeBrowserStep(activity)
        }
        assertTrue("signed in", signIn.isCompleted)
    }

    /** The badges the bar's view model, as MainActivity holds it, gives the items. */
    private fun badges() = activity.getViewModel<BottomNavViewModel>().getStateFlow().value.navItems.associate { it.navItem to it.badge }

    @Test
    fun bottomBarBadgesShowTheDashboardSavedAndRecommendationCounts() {
        start()
        assertEquals(BadgeModel.Hidden, badges()[NavItem.Saved])
        signIn()
        // The dashboard's counts: the seeded user has an application with news.
        tab(NavItem.Dashboard)
        assertEquals(BadgeModel.Dot, badges()[NavItem.Dashboard])
        // Today's recommendations arrive: For You shows a dot; a job saved from them counts on Saved.
        val (job) = storedJobs()
        assertEquals(BadgeModel.Dot, badges()[NavItem.ForYou])
        runBlocking { get<JobActionRepository>().removeActionsForJob(job.jobId) } // save, as the job card does
        AppScreen.settle()
        assertEquals(BadgeModel.Text("1"), badges()[NavItem.Saved])
        assertTrue(barTexts(NavItem.Saved).toString(), "1" in barTexts(NavItem.Saved))
    }

    @Test
    fun withoutAlertsTheDashboardOpensTheEmptyScreenWhichLeadsToSearch() {
        start()
        tab(NavItem.Dashboard)
        activity.findViewById<View>(R.id.jobAlertsButton)!!.performClick()
        AppScreen.settle()
        assertEquals(R.id.emptyJobAlerts, nav.currentDestination?.id)
        assertTrue(texts().toString(), activity.getString(R.string.noJobAlertsBody) in texts())
        activity.findViewById<View>(R.id.emptyJobAlertsGoToSearchButton)!!.performClick()
        AppScreen.settle()
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
    }
}
