/*
 * Each test launches the app twice through AppScreen, with StubServers started once for the whole
 * class, and judges the second launch against the first. The first test follows the landing screen
 * to the job search with its bottom bar. The second checks that a later launch fills the daily
 * recommendations repository. Waits go through AppScreen.settleUntil with a condition, plus one
 * fixed settle where a screen must stay absent.
 */
package com.jalderex.jobs

import androidx.navigation.Navigation
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The app starts as Android starts it: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // as the other tests that start the app: one sandbox for all
class AppStartTest {
    /**
     * BeforeClass runs once for the class, so both tests share the same started servers.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = StubServers.start()
    }

    @get:Rule
    val koin = StopKoinRule()

    @Test
    fun `the first start shows the landing screen, the next one the job search with the bottom bar`() {
        val first = AppScreen.launch()
        assertTrue(first.application is JobSeekerApp)
        AppScreen.settleUntil { AppScreen.texts(first).contains(first.getString(R.string.register)) } // the start sequence decides on it
        assertTrue(AppScreen.texts(first).contains(first.getString(R.string.register)))
        first.finish()

        // A second launch within the same test, after the first one finished; only this one is
        // expected to open on the job search.
        val activity = AppScreen.launch()
        val items = listOf(R.string.menuSearch, R.string.menuSaved, R.string.menuDashboard).map { activity.getString(it) }
        AppScreen.settleUntil { AppScreen.texts(activity).containsAll(items) } // the bottom bar drawn
        AppScreen.settle(2000) // the start sequence has run: a landing screen would show by now
        val texts = AppScreen.texts(activity)
        for (item in listOf(R.string.menuSearch, R.string.menuSaved, R.string.menuDashboard)) {
            assertTrue(texts.toString(), texts.contains(activity.getString(item)))
        }
        assertFalse(texts.contains(activity.getString(R.string.register)))
        // The navigation host's current destination confirms the job search itself, not only the
        // bottom bar.
        assertEquals(R.id.jobsSearchFragment, Navigation.findNavController(activity, R.id.mainNavigationHost).currentDestination?.id)
    }

    @Test
    fun `the app coming to the foreground brings the daily recommendations up to date`() {
        val first = AppScreen.launch()
        // The first launch only has to run until the flag reads on; the second launch then comes
        // to the foreground with it on.
        AppScreen.settleUntil { GlobalContext.get().get<FeatureFlagMapper>().isEnabled(FeatureFlag.DAILY_RECOMMENDATIONS) } // remote config's defaults
        first.finish()
        AppScreen.launch()
        val recommendations = GlobalContext.get().get<RecommendationsRepository>()
        // first() takes the repository's current list; runBlocking is needed because the condition
        // is a plain lambda.
        AppScreen.settleUntil { runBlocking { recommendations.observeRecommendations().first() }.isNotEmpty() } // fetched from the stand-in
        assertTrue(runBlocking { recommendations.observeRecommendations().first() }.isNotEmpty())
    }
}
