package com.jalderex.jobs.feature.tracking

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.components.sync.SyncSource
import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.jalderex.jobs.feature.alerts.setup.api.AlertDto
import com.jalderex.jobs.feature.alerts.setup.api.AlertsApi
import com.jalderex.jobs.feature.alerts.setup.api.UpdateSearchCriteriaDTO
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.jobs.actions.data.JobActionSource
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionsSyncer
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobSearchApi
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavViewModel
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.NavItem
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The keeping-track screens in the started app (manifest launcher, bottom bar, dashboard), against the stand-in
 * backend. Robolectric keeps Compose's frame clock and Koin's Compose scope from the first app of a JVM, so each
 * class below that reads a Compose screen holds one test (Surefire gives every class its own JVM).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sign-in stand-in
abstract class TrackingAppTest {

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

    protected lateinit var activity: FragmentActivity
    protected val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    /** Launches the app and passes the first start's landing screen. */
    protected fun start() {
        activity = AppScreen.launch() as FragmentActivity
        AppScreen.settleUntil { activity.findViewById<View>(R.id.skipButton) != null } // the landing screen, sent after the start's checks
        activity.findViewById<View>(R.id.skipButton)!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.jobsSearchFragment && activity.findViewById<View>(R.id.skipButton) == null }
    }

    protected fun texts() = AppScreen.texts(activity)

    protected fun bottomBar(): SemanticsNode =
        (activity.findViewById<ComposeView>(R.id.bottomNavigation)!!.getChildAt(0) as RootForTest)
            .semanticsOwner.unmergedRootSemanticsNode

    protected fun find(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node
        else node.children.firstNotNullOfOrNull { find(it, tag) }

    /** Taps the Compose element tagged [tag] (or what holds it) as a user does. */
    protected fun click(root: SemanticsNode, tag: String) {
        val node = find(root, tag)!!
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppScreen.settle(2500)
    }

    protected fun tab(item: NavItem) = click(bottomBar(), item.tag)

    /** The texts the bottom bar shows on [item] (its label and any badge text). */
    protected fun barTexts(item: NavItem): List<String> {
        val out = mutableListOf<String>()
        fun collect(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::collect)
        }
        collect(find(bottomBar(), item.tag)!!)
        return out
    }

    protected inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Jobs the app has stored (today's recommendations), the ones a user saves or hides. */
    protected fun storedJobs(): List<Job> = runBlocking {
        get<RecommendationsRepository>().update(force = true)
        get<RecommendationsRepository>().observeRecommendations().first()
    }

    /** Stores actions as the app's job-action source does and sends them to the backend with the app's syncer. */
    protected fun sendActions(block: suspend JobActionSource.() -> Unit) = runBlocking {
        get<JobActionSource>().block()
        GlobalContext.get().get<List<SyncSource>>(named<SyncSource>()).filterIsInstance<JobActionsSyncer>().single().push()
    }

    protected fun list(): RecyclerView = activity.findViewById<RecyclerView>(R.id.jobsRecyclerView)!!

    /** The badges the bar's view model, as MainActivity holds it, gives the items. */
    protected fun badges() = activity.getViewModel<BottomNavViewModel>().getStateFlow().value.navItems.associate { it.navItem to it.badge }

    /** Lays the Compose screens out as a frame does (Robolectric draws none; lazy lists make their rows in layout). */
    protected fun layoutCompose() {
        fun walk(v: View) {
            if (v is RootForTest) v.javaClass.getMethod("measureAndLayout", Boolean::class.javaPrimitiveType).invoke(v, true)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        AppScreen.settle(300)
    }

    /** A search the app sends for this device (the stand-in recommends from the last one). */
    protected fun search(keywords: String) = runBlocking { get<JobSearchApi>().searchJobs(JobSearchRequest(keywords = listOf(keywords))) }

    /** Opens For You and waits until it shows [text] (the recommendations are read and laid out after the tab opens). */
    protected fun forYou(text: String): List<String> {
        tab(NavItem.ForYou)
        AppScreen.settleUntil { layoutCompose(); text in texts() }
        assertEquals(R.id.dailyRecommendationsFragment, nav.currentDestination?.id)
        return texts()
    }

    /** An alert the device keeps at the backend, sent as the setup screen sends it. */
    protected fun alert(keywords: String) = runBlocking {
        get<AlertsApi>().updateSearchCriteria(
            UpdateSearchCriteriaDTO(
                id = null, alerts = listOf(AlertDto(null, null, AlertChannel.PUSH, AlertFrequency.DAILY)),
                keywords = keywords, location = "Leeds", distance = 10, minimumSalary = null, maximumSalary = null,
                salaryType = null, isFullTime = null, isPartTime = null, isPermanent = null, isContract = null, isTemp = null,
                isAgency = null, isEmployer = null, isReed = null, isGraduate = null, remoteWorkingOption = null,
                sortBy = SortOrder.RELEVANT, postedWithin = null, jobSectorIds = null,
                isEarlyBird = null, isEasyApply = null, isVisaSponsorship = null, isSalaryOnlyJobs = null,
            )
        )
    }
}
