/*
 * Tests the keeping-track rules one class at a time, using anonymous objects that implement
 * SavedCountStore, AlertsRepository, BottomNavRepository and FeatureFlagMapper, and
 * java.lang.reflect.Proxy objects for the analytics types. Suspending code runs under runBlocking.
 * The view-model test swaps Dispatchers.Main for an UnconfinedTestDispatcher and restores it
 * afterwards. No Robolectric runner is used, so every test here runs on the plain JVM.
 */
package com.jalderex.jobs.feature.tracking

import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.jalderex.jobs.feature.alerts.AlertSetting
import com.jalderex.jobs.feature.alerts.list.data.ActionResult
import com.jalderex.jobs.feature.alerts.list.data.AlertExistenceChecker
import com.jalderex.jobs.feature.alerts.list.data.AlertsLoadResult
import com.jalderex.jobs.feature.alerts.list.data.AlertsRepository
import com.jalderex.jobs.feature.alerts.list.data.CountResult
import com.jalderex.jobs.feature.alerts.list.data.CriteriaResult
import com.jalderex.jobs.feature.alerts.list.data.ExistenceResult
import com.jalderex.jobs.feature.alerts.list.data.LoadState
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.alerts.setup.logic.JobAlertsState
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertOption
import com.jalderex.jobs.feature.alerts.setup.ui.toEmailConfig
import com.jalderex.jobs.feature.alerts.setup.ui.toPushConfig
import com.jalderex.jobs.feature.appliedjobs.container.AppliedJobsTab
import com.jalderex.jobs.feature.dailyrecommendations.presentation.ScrollDirectionTracker
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag2
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.data.ApplicationStatus
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.main.bottomnav.data.BottomNavRepository
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavViewModel
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.BadgeModel
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.NavItem
import com.jalderex.jobs.feature.saved.count.SavedCountStore
import com.jalderex.jobs.feature.saved.count.SavedJobsCountRepository
import com.jalderex.jobs.feature.search.entity.SearchDetails
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Rules the keeping-track screens rest on: the saved-jobs badge count, whether alerts exist
 * (list or empty screen), how stored alert settings become the setup switches, and which
 * application statuses each applied-jobs tab shows.
 */
class TrackingRulesTest {

    @Test
    fun savedBadgeCountFollowsSavesAndUnsavesWithoutLosingConcurrentChanges() = runBlocking {
        // The single source of truth: the store reads and writes this flow, and the last assertion
        // reads it back.
        val flow = MutableStateFlow(0)
        val store = object : SavedCountStore {
            override fun getCountFlow() = flow
            override suspend fun fetchCount() = flow.value
            override suspend fun updateCount(count: Int) {
                // A slow store makes a lost update show up when increments are not serialised.
                val value = count
                // Suspends between taking the value and storing it; with Dispatchers.Default
                // below, other increments also run on parallel threads during this gap.
                kotlinx.coroutines.yield()
                flow.value = value
            }
        }
        val counts = SavedJobsCountRepository(store)

        // 3 plus 1 gives 4, then minus 1 gives 3, each read back before the next step.
        counts.updateCount(3)
        counts.incrementCount()
        assertEquals(4, counts.getCount())
        counts.decrementCount()
        assertEquals(3, counts.getCount())

        // Forty increments run concurrently on Dispatchers.Default; after all of them join, 3 + 40
        // = 43 holds only if no increment overwrote another.
        val jobs = (1..40).map { launch(Dispatchers.Default) { counts.incrementCount() } }
        jobs.forEach { it.join() }
        // Reads the store's own flow rather than the repository, so the check is on what was
        // actually written.
        assertEquals(43, store.getCountFlow().first())
    }

    @Test
    fun alertsExistOnlyWhenTheStoredCountIsPositive() = runBlocking {
        // Both vars are captured by the anonymous repository, so reassigning count changes what
        // countAlerts returns to the checker, and refreshed counts the calls to refreshAlerts.
        var count: CountResult = CountResult.Count(0)
        var refreshed = 0
        val repository = object : AlertsRepository {
            override suspend fun deleteAlert(id: Long) = LoadState.Done
            override suspend fun refreshAlerts(): ActionResult {
                refreshed++
                return ActionResult.Success
            }
            override suspend fun fetchAlertList() = AlertsLoadResult.Initial
            override suspend fun countAlerts() = count
            override suspend fun saveAlert(alert: JobAlert) = CriteriaResult.CriteriaFound(1)
        }
        val checker = AlertExistenceChecker(repository)

        // A stored count of 0 gives Exists(false) rather than NotExists; 2 gives Exists(true), and
        // CountResult.Empty gives NotExists.
        assertEquals(ExistenceResult.Exists(false), checker.checkAlertsExist())
        count = CountResult.Count(2)
        assertEquals(ExistenceResult.Exists(true), checker.checkAlertsExist())
        count = CountResult.Empty
        assertEquals(ExistenceResult.NotExists, checker.checkAlertsExist())
        // None of the three existence checks called refreshAlerts; the single fetchAlerts call
        // below raises the count to 1.
        assertEquals(0, refreshed)

        assertEquals(ActionResult.Success, checker.fetchAlerts())
        assertEquals(1, refreshed)
    }

    @Test
    fun storedAlertSettingsBecomeTheSetupSwitches() {
        val search = SearchDetails(
            jobTitle = "nurse",
            jobLocation = LocationWithType("Leeds", JobLocationType.OTHER),
            sortBy = SortOrder.RELEVANT,
            filters = Filters(),
            serverSideId = 7,
            newJobsFromDate = null,
            usedAt = null,
        )
        // Push is stored as NEVER and email as WEEKLY.
        val state = JobAlertsState(
            search,
            listOf(
                AlertSetting(AlertChannel.PUSH, AlertFrequency.NEVER),
                AlertSetting(AlertChannel.EMAIL, AlertFrequency.WEEKLY),
            )
        )

        // A NEVER push frequency turns the push switch off and leaves it on FIRST_OPTION.
        val push = state.toPushConfig()
        assertFalse(push.turnedOn)
        assertEquals(JobAlertOption.FIRST_OPTION, push.frequency)
        // visible = false comes back unchanged on the config, while the WEEKLY email setting is
        // switched on at THIRD_OPTION.
        val email = state.toEmailConfig(visible = false)
        assertTrue(email.turnedOn)
        assertFalse(email.visible)
        assertEquals(JobAlertOption.THIRD_OPTION, email.frequency)

        // A channel the alert does not carry is shown switched off, on the channel's default.
        val emailOnly = JobAlertsState(search, listOf(AlertSetting(AlertChannel.EMAIL, AlertFrequency.INSTANT)))
        assertFalse(emailOnly.toPushConfig().turnedOn)
        // Email is carried here at INSTANT, which the test expects to show as FIRST_OPTION.
        assertEquals(JobAlertOption.FIRST_OPTION, emailOnly.toEmailConfig(true).frequency)
    }

    @Test
    fun appliedTabsSplitTheApplicationStatusesBetweenOpenAndClosed() {
        // Compared as sets, so order and repeats within each tab's list do not matter.
        val open = AppliedJobsTab.Opened.getStatuses().toSet()
        val closed = AppliedJobsTab.Closed.getStatuses().toSet()

        assertEquals(setOf(ApplicationStatus.APPLIED, ApplicationStatus.SEEN), open)
        // No status belongs to both tabs, and the next check requires that together they make up
        // All, so each status All shows falls in exactly one tab.
        assertTrue(open.intersect(closed).isEmpty())
        assertEquals(AppliedJobsTab.All.getStatuses().toSet(), open + closed)
    }

    /**
     * Daily recommendations header: hides one step past where a downward scroll began, comes back
     * one step above where an upward scroll began, and always shows near the top.
     */
    @Test
    fun recommendationsHeaderHidesAndReturnsOneStepAfterTheDirectionChanges() {
        // upperBound is 50 and stepSize is 100.
        val tracker = ScrollDirectionTracker(upperBound = 50, stepSize = 100)
        val shown = listOf(600, 800, 740, 700, 640, 900, 30).map { tracker.onScrolled(it) }
        // Expected one to one with the inputs: 600 shows, 800 hides, 740 and 700 stay hidden, 640
        // shows again, and 900 and 30 keep it shown, 30 being under the upperBound of 50.
        assertEquals(listOf(true, false, false, false, true, true, true), shown)
    }

    /** Saved badge: the count up to 99, then "99+", nothing at zero; the dashboard's dot follows applications with news. */
    @Test
    fun bottomBarSavedBadgeCapsAt99AndZeroCountsHideTheBadges() {
        // Lets the view model's Main work run at once, so each flow update reaches the state
        // before the next read; the finally block resets Main even when an assertion fails.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val saved = MutableStateFlow(99)
            val news = MutableStateFlow(1)
            // saved and news can be changed mid-test; the recommendations badge stays false
            // throughout.
            val repository = object : BottomNavRepository {
                override fun observeRecommendationsBadge() = MutableStateFlow(false)
                override fun observeApplicationsCount() = news
                override fun observeSavedJobsCount() = saved
            }
            // Every flag is on and every string flag is empty.
            val flags = object : FeatureFlagMapper {
                override fun isEnabled(featureFlag: FeatureFlag) = true
                override fun getString(stringFeatureFlag: FeatureFlag2) = ""
            }
            // Gives a Proxy of the interface [type] whose every method returns null; a call to a
            // method returning a primitive would throw on that null.
            fun <T> none(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
            val bar = BottomNavViewModel(flags, repository, none(AnalyticsEventHandler::class.java), none(AnalyticsTracker::class.java))
            // single() fails if the bar lists [item] zero times or more than once.
            fun badge(item: NavItem) = bar.getStateFlow().value.navItems.single { it.navItem == item }.badge

            // 99 still shows as the number, and the news count of 1 puts a Dot on Dashboard.
            assertEquals(BadgeModel.Text("99"), badge(NavItem.Saved))
            assertEquals(BadgeModel.Dot, badge(NavItem.Dashboard))
            saved.value = 100
            assertEquals(BadgeModel.Text("99+"), badge(NavItem.Saved))
            // Both counts at zero are expected to hide both badges.
            saved.value = 0
            news.value = 0
            assertEquals(BadgeModel.Hidden, badge(NavItem.Saved))
            assertEquals(BadgeModel.Hidden, badge(NavItem.Dashboard))
        } finally {
            Dispatchers.resetMain()
        }
    }
}
