/*
 * Drives the keeping-track repositories and APIs straight from Koin's global container, without
 * opening screens. The stub servers and the key store are installed once per class, StopKoinRule
 * wraps each test, and each test takes what it needs through get(). Job actions written to
 * JobActionSource reach the backend only when pushPendingActions runs the app's JobActionsSyncer,
 * so reads of the saved and hidden lists come after a push. Badge checks go through assertBadge,
 * which polls the bar view model's state instead of reading it once.
 */
package com.jalderex.jobs.feature.tracking

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.sync.SyncSource
import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.jalderex.jobs.feature.alerts.setup.api.AlertDto
import com.jalderex.jobs.feature.alerts.setup.api.AlertsApi
import com.jalderex.jobs.feature.alerts.setup.api.DeleteSearchCriteriaRequest
import com.jalderex.jobs.feature.alerts.setup.api.JobAlertsApi
import com.jalderex.jobs.feature.alerts.setup.api.UpdateSearchCriteriaDTO
import com.jalderex.jobs.feature.appliedjobs.AppliedJobsRepository
import com.jalderex.jobs.feature.appliedjobs.container.AppliedJobsTab
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.jobs.actions.data.JobActionSource
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionsSyncer
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavViewModel
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.BadgeModel
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.NavItem
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import com.jalderex.jobs.feature.saved.hiddenTab.HiddenTabRepository
import com.jalderex.jobs.feature.saved.savedTab.SavedJobsRepository
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import com.jalderex.jobs.utils.pagination.firstPageKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The keeping-track jobs through the classes as the manifest's Application joins them in Koin, against the
 * stand-in backend: saved and hidden lists fed by the pending-action syncer, applied jobs per tab, job alerts
 * up to the backend's maximum, daily recommendations of a signed-out device, and the bottom bar's badges they give.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sign-in stand-in
class TrackingJobsTest {

    /**
     * Runs once, before any test in the class.
     */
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

    /**
     * Looks up a T in the Koin container the app started; with a reified T, callers write
     * get<AlertsApi>() without passing a class, and Koin throws if no definition of that type
     * exists.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Firebase Sessions' background thread fails without the service it binds to (none under Robolectric). */
    @Before
    fun noFirebaseSessionsService() = AppScreen.ignoreFirebaseSessionsFailures()

    /**
     * Picks the one JobActionsSyncer out of the sync sources Koin registers under the SyncSource
     * qualifier. single() throws if there is none or more than one. push() sends the actions still
     * pending in JobActionSource.
     */
    private fun pushPendingActions() = runBlocking {
        GlobalContext.get().get<List<SyncSource>>(named<SyncSource>()).filterIsInstance<JobActionsSyncer>().single().push()
    }

    /**
     * Asserts the badge the bottom bar's view model (as Koin builds it for MainActivity) gives [item] within 10 s, built
     * once remote config's defaults (applied asynchronously) switch the For You tab on, as they have when the bar shows.
     */
    private fun assertBadge(expected: BadgeModel, item: NavItem) {
        // Waits up to 10,000 ms for the flag before the view model is fetched, as the KDoc above
        // requires.
        AppScreen.settleUntil(10_000) { get<FeatureFlagMapper>().isEnabled(FeatureFlag.DAILY_RECOMMENDATIONS) }
        val bottomBar = get<BottomNavViewModel>()
        // Reads the current state value on every call, so the polling loop sees updates; the
        // result is null when the bar carries no entry for [item].
        fun badge() = bottomBar.getStateFlow().value.navItems.firstOrNull { it.navItem == item }?.badge
        AppScreen.settleUntil(10_000) { badge() == expected }
        // Compares once more after the wait, so a mismatch is reported with the expected and
        // actual badge.
        assertEquals(expected, badge())
    }

    /**
     * An error result fails here on the cast to Page. The ids keep the page's order, which the
     * list assertions rely on.
     */
    private fun ids(result: LoadResult) = (result as LoadResult.Page).jobs.map { (it as Job).jobId }

    @Test
    fun savedAndHiddenListsFollowTheActionsTheSyncerSends() = runBlocking {
        // Jobs the app has stored (here: today's recommendations) are the ones a user saves or hides.
        get<RecommendationsRepository>().update(force = true)
        // Destructuring takes the ids of the first two recommendations; with fewer than two,
        // component2 throws IndexOutOfBoundsException.
        val (saved, hidden) = get<RecommendationsRepository>().observeRecommendations().first().map { it.jobId }
        val actions = get<JobActionSource>()
        actions.saveJob(saved) // save
        actions.hideJob(hidden) // hide
        // The saved and hidden lists are read only after this push, since the test expects them to
        // reflect what the syncer sent.
        pushPendingActions()

        // The first page of each list is expected to hold exactly the one job acted on.
        assertEquals(listOf(saved), ids(get<SavedJobsRepository>().loadPage(firstPageKey())))
        assertEquals(listOf(hidden), ids(get<HiddenTabRepository>().loadPage(firstPageKey())))
        // One save gives a count of 1, which the bar is expected to show as the text "1".
        assertEquals(1, get<SavedCountRepository>().getCount())
        assertBadge(BadgeModel.Text("1"), NavItem.Saved)

        // Undoing both actions and pushing again should empty both lists and drop the count to 0,
        // which hides the Saved badge.
        actions.unsaveJob(saved) // unsave
        actions.unhideJob(hidden) // unhide
        pushPendingActions()

        assertEquals(0, (get<SavedJobsRepository>().loadPage(firstPageKey()) as LoadResult.Page).totalJobsCount)
        assertEquals(0, (get<HiddenTabRepository>().loadPage(firstPageKey()) as LoadResult.Page).totalJobsCount)
        assertEquals(0, get<SavedCountRepository>().getCount())
        assertBadge(BadgeModel.Hidden, NavItem.Saved)
    }

    @Test
    fun appliedJobsAreSplitIntoOpenAndClosedTabs() = runBlocking {
        // The applied-jobs reads below follow a sign-in through AppScreen.signIn.
        AppScreen.signIn()
        val applied = get<AppliedJobsRepository>()
        // Each tab passes its own status list to loadJobs. One job is expected in the open tab and
        // one in the closed tab, and All must return both in any order, which is why the last
        // check compares sets.
        assertEquals(listOf(50011L), ids(applied.loadJobs(firstPageKey(), AppliedJobsTab.Opened.getStatuses())))
        assertEquals(listOf(50021L), ids(applied.loadJobs(firstPageKey(), AppliedJobsTab.Closed.getStatuses())))
        assertEquals(setOf(50011L, 50021L), ids(applied.loadJobs(firstPageKey(), AppliedJobsTab.All.getStatuses())).toSet())
    }

    /**
     * Builds one alert request: a null id creates an alert, and an existing id edits it, as the
     * test below shows. Each request carries push at [push] and email daily, full-time only,
     * recent-first sorting and sectors 1 and 2; the listing is checked against the sort order and
     * the sectors.
     */
    private fun criteria(id: Long?, keywords: String, push: AlertFrequency) = UpdateSearchCriteriaDTO(
        id = id,
        alerts = listOf(
            AlertDto(id, null, AlertChannel.PUSH, push),
            AlertDto(id, null, AlertChannel.EMAIL, AlertFrequency.DAILY),
        ),
        keywords = keywords, location = "Leeds", distance = 10,
        minimumSalary = null, maximumSalary = null, salaryType = null,
        isFullTime = true, isPartTime = null, isPermanent = null, isContract = null, isTemp = null,
        isAgency = null, isEmployer = null, isReed = null, isGraduate = null, remoteWorkingOption = null,
        sortBy = SortOrder.RECENT, postedWithin = null, jobSectorIds = listOf(1, 2),
        isEarlyBird = null, isEasyApply = null, isVisaSponsorship = null, isSalaryOnlyJobs = null,
    )

    @Test
    fun alertsAreCreatedUpToTheMaximumThenListedEditedAndDeleted() = runBlocking {
        val alerts = get<AlertsApi>()
        val reader = get<JobAlertsApi>()

        // Creates ten alerts, asserting that each one succeeds, and keeps each returned id in
        // creation order for the later edit and delete.
        val ids = (1..10).map { n ->
            val saved = alerts.updateSearchCriteria(criteria(null, "nurse $n", AlertFrequency.TWICE_DAILY))
            assertTrue("alert $n: $saved", saved is NetworkResponse.Success)
            (saved as NetworkResponse.Success).body.result
        }
        // The eleventh alert is refused: the backend keeps at most ten.
        val eleventh = alerts.updateSearchCriteria(criteria(null, "nurse 11", AlertFrequency.DAILY))
        // The refusal comes back as an HTTP error response, not as an exception.
        assertTrue("eleventh: $eleventh", eleventh is NetworkResponse.Failure.HttpError)

        // All ten are expected in the anonymous listing; only the first entry's sectors and sort
        // order are compared with what was sent.
        val listed = (reader.getAnonymousSearchCriteria() as NetworkResponse.Success).body.result
        assertEquals(10, listed.size)
        assertEquals(listOf(1, 2), listed.first().jobSectorIds)
        assertEquals(SortOrder.RECENT, listed.first().sortBy)

        // Editing keeps the id and stores the new channel settings.
        val edited = alerts.updateSearchCriteria(criteria(ids[0], "nurse 1", AlertFrequency.NEVER))
        // The edit's response must return the id it was given, not a new one.
        assertEquals(ids[0], (edited as NetworkResponse.Success).body.result)
        val one = (reader.getSearchCriteria(ids[0]) as NetworkResponse.Success).body.result
        // Reads the alert back and picks its PUSH entry; NEVER is what the edit sent in place of
        // TWICE_DAILY.
        assertEquals(AlertFrequency.NEVER, one.alerts.first { it.type == AlertChannel.PUSH }.alertFrequency)

        // Deleting the first three ids in one request leaves 10 − 3 = 7 alerts.
        assertTrue(alerts.deleteSearchCriteria(DeleteSearchCriteriaRequest(ids.take(3))) is NetworkResponse.Success)
        assertEquals(7, (reader.getAnonymousSearchCriteria() as NetworkResponse.Success).body.result.size)
    }

    @Test
    fun dailyRecommendationsOfASignedOutDeviceAreFetchedStoredAndShown() = runBlocking {
        val recommendations = get<RecommendationsRepository>()
        // Runs before the read, so the first emission of observeRecommendations holds the fetched
        // jobs.
        recommendations.update(force = true)
        val shown = recommendations.observeRecommendations().first()
        // Between 1 and 15 recommendations are expected.
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.size <= 15)
        // New recommendations switch the bottom bar's recommendations on.
        assertTrue(recommendations.hasNewRecommendations())
        // New recommendations are expected to show on For You as a Dot, not as a number.
        assertBadge(BadgeModel.Dot, NavItem.ForYou)
    }
}
