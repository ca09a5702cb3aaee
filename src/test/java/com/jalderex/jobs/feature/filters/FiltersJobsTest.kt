/*
 * Opens the all-filters dialog in a small activity themed like the app and waits for the job count
 * it gets from StubServers. It then picks the part-time chip, checks that the count changes,
 * confirms, and checks the result the dialog hands back. The count is read off the confirm
 * button's label, whose "Show N jobs" text changes once a search answers. The result comes through
 * a fragment result listener, registered on the activity before the dialog is shown.
 */
package com.jalderex.jobs.feature.filters

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersDialog
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersParameters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersResult
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The all-filters sheet as the results screen opens it, in the app's theme. */
class FiltersHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that views inflated afterwards, the
        // dialog's included, pick it up.
        setTheme(R.style.Theme_Jobs)
        super.onCreate(savedInstanceState)
    }
}

/** The filters job through the app's Application, Koin graph and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // as the other through-app tests, so they share one sandbox
class FiltersJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = StubServers.start()
    }

    @get:Rule
    val koin = StopKoinRule()

    /** Firebase Sessions' background thread fails without the service it binds to (none under Robolectric). */
    @Before
    fun noFirebaseSessionsService() = AppScreen.ignoreFirebaseSessionsFailures()

    @Test
    fun aFilterChangesTheCountedSearchAndComesBackAsTheResult() {
        val activity = Robolectric.buildActivity(FiltersHostActivity::class.java).setup().get()
        var result: AllFiltersResult? = null
        // The listener fires only for this request key and is tied to the activity's lifecycle.
        activity.supportFragmentManager.setFragmentResultListener("REQUEST_KEY_ALL_FILTERS", activity) { _, bundle ->
            @Suppress("DEPRECATION")
            result = bundle.getParcelable("ARG_ALL_FILTERS_RESULT")
        }
        // Empty query and place, default filters, a count of 0, relevance order and the ALL tab: a
        // plain first opening.
        val parameters = AllFiltersParameters(
            "", LocationWithType("", JobLocationType.OTHER), Filters.createDefault(), 0, SortOrder.RELEVANT, DialogFilterType.ALL
        )
        val dialog = AllFiltersDialog.newInstance(parameters)
        dialog.show(activity.supportFragmentManager, "filters")

        fun shown() = dialog.requireView().findViewById<android.widget.TextView>(R.id.waitableButtonView).text.toString()
        fun counted() = shown().startsWith("Show ") && shown() != "Show 0 jobs" // the stand-in's count, not the opening 0
        AppScreen.settleUntil { dialog.view != null && counted() }
        val all = shown()
        dialog.requireView().findViewById<android.view.View>(R.id.allFiltersPartTimeJobChip).performClick()
        AppScreen.settleUntil { shown() != all && shown().startsWith("Show ") } // the new count (not the loading state)
        val partTime = shown()
        // The message carries both labels, so a failure shows which count did not change.
        assertTrue("$all -> $partTime", all.startsWith("Show ") && all != partTime && partTime != "Show 0 jobs")

        // The button that shows the count also confirms the filters.
        dialog.requireView().findViewById<android.view.View>(R.id.waitableButtonView).performClick()
        AppScreen.settleUntil { result != null }
        // The returned filters must hold the part-time job type and nothing else.
        assertEquals(setOf(JobType.PART_TIME), result!!.filters.jobTypes)
    }
}
