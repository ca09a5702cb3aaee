/*
 * Drives the whole app under Robolectric against the servers StubServers starts. The tests go from
 * the first-launch screen to the search home and the type-ahead search. start() launches the app,
 * skips the landing screen and waits for the search home. Each test then acts on real views and
 * waits with AppScreen.settleUntil until the screen shows the expected text or fragment state.
 * fragments() and tap() walk the fragment tree and the view tree to find nested screens and
 * suggestion rows. Assertions repeat the waited-for condition with the visible texts as the
 * message, so a timeout shows what was on screen.
 */
package com.jalderex.jobs.feature.jobs

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.data.JobSearchRepository
import com.jalderex.jobs.feature.jobs.result.JobSearchParameters
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.inlinesearch.InlineSearchFragment
import com.jalderex.jobs.feature.search.JobsSearchFragment
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking

/**
 * The search jobs from the start screen against the stand-in backend (40 seeded jobs): the live count on
 * the search home and type-ahead suggestions.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sign-in stand-in
class JobsSearchJobsTest {
    companion object {
        /**
         * Runs once before all tests, so the servers and the key store are in place before any app
         * launch.
         */
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
            FakeAndroidKeyStore.install()
        }
    }

    @get:Rule
    val koin = StopKoinRule()

    private fun fragments(activity: Activity): List<Fragment> {
        // Depth-first, each fragment before its children, so screens nested in a navigation host
        // are found as well as top-level ones.
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    /** Launches the app online and passes the first-launch landing screen with its skip button. */
    private fun start(): Activity {
        // The skip button is looked up only after it appears, since the landing screen is created
        // asynchronously.
        val activity = AppScreen.launch()
        AppScreen.settleUntil { activity.findViewById<View>(R.id.skipButton) != null }
        activity.findViewById<View>(R.id.skipButton).performClick()
        // Waits both for the landing screen to leave and for the search home to be resumed, so
        // tests start on a screen that can be clicked.
        AppScreen.settleUntil { activity.findViewById<View>(R.id.skipButton) == null && fragments(activity).any { it is JobsSearchFragment && it.isResumed } }
        return activity
    }

    /** Opens the type-ahead from the search home's search box. */
    private fun openTypeAhead(activity: Activity) {
        activity.findViewById<View>(R.id.jobSearchInlineTextView).performClick()
        AppScreen.settleUntil { fragments(activity).any { it is InlineSearchFragment && it.isResumed } }
    }

    /**
     * Takes the first text the pattern matches and reads group 1 with commas removed. "Browse
     * 1,234 jobs" gives 1234. It gives null when nothing matches, so the wait keeps going.
     */
    private fun count(texts: List<String>, pattern: String) = texts.firstNotNullOfOrNull { Regex(pattern).find(it) }
        ?.groupValues?.get(1)?.replace(",", "")?.toInt()

    @Test
    fun searchHomeShowsTheLiveJobCount() {
        val activity = start()
        // The message lists fragments and texts so a failure shows which screen was reached.
        assertTrue("${fragments(activity)} ${AppScreen.texts(activity)}", fragments(activity).any { it is JobsSearchFragment })
        AppScreen.settleUntil { count(AppScreen.texts(activity), """Browse ([\d,]+) jobs?""") == 40 } // the count comes from the stand-in
        assertEquals(AppScreen.texts(activity).toString(), 40, count(AppScreen.texts(activity), """Browse ([\d,]+) jobs?"""))
    }

    @Test
    fun clearAllEmptiesTheRecentSearches() {
        val activity = start()
        // The repository comes from the app's Koin container, so the stored search is the one the
        // home screen observes.
        val searches = GlobalContext.get().get<JobSearchRepository>()
        runBlocking { searches.storeJobSearch(JobSearchParameters("Care Assistant", LocationWithType("Leeds", JobLocationType.OTHER), SortOrder.RELEVANT, Filters())) }
        // Looked up once, before the search is stored, so the button must already be in the layout
        // while hidden.
        val clearAll = activity.findViewById<View>(R.id.clearAllButton)
        AppScreen.settleUntil { clearAll.isShown } // the recent search shown
        clearAll.performClick()
        // Waits for both the hidden button and an empty store, so the clearing is checked in
        // storage as well as on screen.
        AppScreen.settleUntil { !clearAll.isShown && runBlocking { searches.findLatestSearch() } == null }
        assertEquals(null, runBlocking { searches.findLatestSearch() })
    }

    @Test
    fun typeAheadSuggestsJobTitlesFromTheServer() {
        val activity = start()
        openTypeAhead(activity)
        assertTrue(fragments(activity).any { it is InlineSearchFragment })
        // Four letters of a title are enough for the server to return both Android titles.
        activity.findViewById<EditText>(R.id.inlineSearchJobTitle).setText("andr")
        AppScreen.settleUntil { AppScreen.texts(activity).let { t -> t.any { it == "Android Developer" } && t.any { it == "Android Engineer" } } }
        val texts = AppScreen.texts(activity)
        assertTrue(texts.toString(), texts.any { it == "Android Developer" } && texts.any { it == "Android Engineer" })
    }

    @Test
    fun typeAheadSuggestsLocationsThenAValidLocationSearchOpensItsResults() {
        val activity = start()
        openTypeAhead(activity)
        val location = activity.findViewById<EditText>(R.id.inlineSearchLocation)
        // The location field is focused before typing, as in each location test here.
        location.requestFocus()
        location.setText("Manch")
        AppScreen.settleUntil { AppScreen.texts(activity).any { it == "Manchester" } }
        assertTrue(AppScreen.texts(activity).toString(), AppScreen.texts(activity).any { it == "Manchester" })
        location.setText("Manchester")
        activity.findViewById<EditText>(R.id.inlineSearchJobTitle).setText("Care Assistant")
        // A fixed settle instead of a condition, so both typed values have been handled before the
        // search is clicked.
        AppScreen.settle(1500)
        activity.findViewById<View>(R.id.inlineSearchSearch).performClick()
        // The first NavHostFragment among the activity's top-level fragments. Its controller gives
        // the current destination.
        val host = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first()
        val nav = host.navController
        // the results shown (the inline search's fields, which also hold the title, gone) with the stand-in's jobs
        AppScreen.settleUntil {
            (host.childFragmentManager.primaryNavigationFragment as? com.jalderex.jobs.feature.jobs.result.JobsListFragment)?.isResumed == true &&
                fragments(activity).none { it is InlineSearchFragment } && "Care Assistant" in AppScreen.texts(activity)
        }
        // Checks the navigation destination by id as well as the shown fragment.
        assertEquals(R.id.jobsListFragment, nav.currentDestination?.id)
        assertTrue(AppScreen.texts(activity).toString(), "Care Assistant" in AppScreen.texts(activity))
    }

    /** Taps the shown text (its nearest clickable parent: a suggestion's row). */
    private fun tap(activity: Activity, text: String) {
        // Searches only views that are shown, depth-first, and returns the first match.
        fun find(v: View): View? = when {
            !v.isShown -> null
            // EditTexts are skipped so the typed query in a field is never taken for a suggestion
            // with the same text.
            v is android.widget.TextView && v !is EditText && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(activity.window.decorView) ?: error("no '$text' in ${AppScreen.texts(activity)}")
        // Climbs from the text to its nearest clickable parent, the row that handles the tap.
        while (!v.isClickable) v = v.parent as View
        // performClick returns true only when a click listener handled the tap.
        assertTrue(v.performClick())
    }

    @Test
    fun typeAheadSuggestsForTheTitleBeingTypedAndPickingOneReplacesItAfterTheOnesBefore() {
        val activity = start()
        openTypeAhead(activity)
        val title = activity.findViewById<EditText>(R.id.inlineSearchJobTitle)
        // Only the part after the last comma, "andr", is looked up.
        title.setText("Care Assistant, andr")
        AppScreen.settleUntil { "Android Developer" in AppScreen.texts(activity) } // the suggestions for "andr"
        tap(activity, "Android Developer")
        // The picked title replaces "andr", keeps "Care Assistant" before it and ends with ", "
        // ready for the next title.
        AppScreen.settleUntil { title.text.toString() == "Care Assistant, Android Developer, " }
        assertEquals("Care Assistant, Android Developer, ", title.text.toString())
    }

    @Test
    fun typeAheadShowsTheLocationErrorForATooLongLocationOnly() {
        val activity = start()
        openTypeAhead(activity)
        val location = activity.findViewById<EditText>(R.id.inlineSearchLocation)
        val error = activity.findViewById<View>(R.id.inlineSearchError)
        location.requestFocus()
        location.setText("Manchester")
        // First a valid location, with up to 5_000 allowed for the error to clear, so a later
        // error comes from the long text alone.
        AppScreen.settleUntil(5_000) { !error.isShown }
        location.setText("L".repeat(120)) // longer than the 100 letters a location may have
        // The long location also disables the search button, not just shows the error.
        AppScreen.settleUntil { error.isShown && !activity.findViewById<View>(R.id.inlineSearchSearch).isEnabled }
        assertTrue(error.isShown)
    }

    /**
     * With the permission held, "Use current location" asks Play services' location client, which is not on a
     * Robolectric device: its calls fail at once (API not available), so the app says it cannot get the location.
     */
    @Test
    fun currentLocationWithoutPlayServicesSaysTheLocationCannotBeObtained() {
        val activity = start()
        // Granting both permissions means the current-location path reaches the location client
        // instead of a permission request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        openTypeAhead(activity)
        val location = activity.findViewById<EditText>(R.id.inlineSearchLocation)
        location.requestFocus()
        activity.findViewById<View>(R.id.inlineSearchCurrentLocation).performClick()
        val error = activity.getString(R.string.obtainLocationErrorTitle)
        AppScreen.settleUntil { error in AppScreen.texts(activity) }
        assertTrue(AppScreen.texts(activity).toString(), error in AppScreen.texts(activity))
        // The failed lookup leaves the location field empty.
        assertEquals("", location.text.toString())
    }

    @Test
    fun signedInTheSearchHomeSuggestsUploadingTheMissingCv() {
        val activity = start()
        val uploadCv = activity.getString(R.string.suggestedActionUploadCv)
        // Checked right after start, before any waiting, while still signed out.
        assertTrue(uploadCv !in AppScreen.texts(activity)) // signed out: no suggestions
        AppScreen.signIn()
        AppScreen.settleUntil { uploadCv in AppScreen.texts(activity) } // the suggestions follow the signed-in profile
        assertTrue(AppScreen.texts(activity).toString(), uploadCv in AppScreen.texts(activity))
    }
}
