/*
 * Robolectric tests of the results screen, driven through the whole app. Each test launches
 * MainActivity through AppScreen and passes the first-launch landing. It then reaches
 * JobsListFragment in one of two ways: through the home's browse button, or by navigating with
 * JobsListArguments. Assertions mostly read the fragment's paged data snapshot (the header, job
 * rows and marker rows), and they read the NavController for destinations. Order matters:
 * skipLanding assigns the lateinit activity, and nav, results, loaded and jobs all read that
 * activity and the nav host's primary fragment. So these helpers are valid only after a launch,
 * and the last three only while the results screen is primary.
 */
package com.jalderex.jobs.feature.jobs

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.R
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersResult
import com.jalderex.jobs.feature.jobs.data.JobSearchRepository
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.ui.StatusesChips
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import com.jalderex.jobs.feature.jobs.result.JobsListFragment
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.EndOfResultsViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobsHeaderViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoMoreExactMatchedJobsViewObject
import com.jalderex.jobs.feature.jobs.result.ui.salary.ChartState
import com.jalderex.jobs.feature.search.JobsSearchFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The results jobs from the start screen against the stand-in backend (40 seeded jobs). */
@RunWith(RobolectricTestRunner::class)
class JobsResultsJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = StubServers.start()
    }

    /**
     * The annotation goes on the getter because JUnit reads rules only from public members.
     */
    @get:Rule
    val koin = StopKoinRule()

    /**
     * Reading this before skipLanding or a launch has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    /**
     * first() throws until the nav host has been added to the activity.
     */
    private fun nav(): NavController =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    /** Launches the app, passes the first-launch landing screen and runs a search from the home's button. */
    private fun searchFromHome() {
        // skipLanding also assigns activity, which every helper below reads.
        skipLanding()
        // The click goes to the inner waitableButtonView, not to the outer browse button view.
        activity.findViewById<View>(R.id.browseButton).findViewById<View>(R.id.waitableButtonView).performClick()
        // jobs() can throw while the screen is changing, because the cast or the paging value is
        // not ready yet; runCatching turns any such throw into "not yet".
        AppScreen.settleUntil { shownResults()?.let { runCatching { jobs().isNotEmpty() }.getOrDefault(false) } == true }
    }

    /** Launches the app and passes the first-launch landing screen (shown once the start sequence has run). */
    private fun skipLanding() {
        activity = AppScreen.launch()
        // The skip button appears only once the start sequence has run.
        AppScreen.settleUntil { activity.findViewById<View>(R.id.skipButton) != null }
        activity.findViewById<View>(R.id.skipButton).performClick()
        // Both must hold: the landing is gone and the home's button is present, so the click above
        // has been handled.
        AppScreen.settleUntil { activity.findViewById<View>(R.id.skipButton) == null && activity.findViewById<View>(R.id.browseButton) != null }
    }

    /** The results screen once its fragment transaction has run (not a dying one), or null. */
    private fun shownResults(): JobsListFragment? =
        ((activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment as? JobsListFragment)?.takeIf { it.isResumed && it.viewModel.getPagingData().value != null }

    @Test
    fun browseFromTheSearchHomeOpensTheResultsWithTheServersJobs() {
        searchFromHome()
        // Paged data can be loaded before its rows are laid out, so this waits for the visible
        // text.
        AppScreen.settleUntil { "Android Developer" in AppScreen.texts(activity) } // the list laid out
        assertEquals(R.id.jobsListFragment, nav().currentDestination?.id)
        val texts = AppScreen.texts(activity)
        assertTrue(texts.toString(), "Android Developer" in texts)
    }

    @Test
    fun aFingerOnAResultRowsTitleOpensTheJobDetails() {
        searchFromHome()
        AppScreen.settleUntil { "Android Developer" in AppScreen.texts(activity) } // the list laid out
        val list = activity.findViewById<RecyclerView>(R.id.jobListContent)
        // Header and marker rows have no title view; firstNotNullOf takes the first row that has
        // one, and throws if no row does.
        val title = (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<TextView>(R.id.jobItemTitleTextView) }
        // A tap as the window delivers a finger's: down and up at the centre of the title.
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        // The same time is used for both downTime and eventTime, so down and up count as one
        // instant tap.
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The centre in window coordinates: a title at (40, 300) that is 200 by 50 is tapped
            // at (140, 325), with meta state 0.
            val event = MotionEvent.obtain(now, now, action, at[0] + title.width / 2f, at[1] + title.height / 2f, 0)
            // Dispatching from the decor view sends the event through the whole touch path,
            // instead of calling performClick on the title.
            activity.window.decorView.dispatchTouchEvent(event)
            // Each event is recycled once it has been dispatched.
            event.recycle()
        }
        // Waits until the tap has moved navigation to the job details.
        AppScreen.settleUntil { nav().currentDestination?.id == R.id.jobDetailsFragment }
        assertEquals(R.id.jobDetailsFragment, nav().currentDestination?.id)
    }

    /**
     * Unlike shownResults, this neither checks that the fragment is resumed nor allows another
     * fragment; the cast throws if the primary fragment is not JobsListFragment.
     */
    private fun results(): JobsListFragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment as JobsListFragment

    /**
     * The !! throws before the first paging emission; snapshot() gives the items loaded so far,
     * and null placeholders are dropped.
     */
    private fun loaded() = results().viewModel.getPagingData().value!!.snapshot().filterNotNull()

    /**
     * This keeps only the job rows, leaving out the header and the marker rows.
     */
    private fun jobs() = loaded().filterIsInstance<JobListViewObject>()

    @Test
    fun aResultRowReusedForAJobWithThreeStatusesShowsOnlyThose() {
        // The launch is only here to provide a context; the landing is never passed.
        activity = AppScreen.launch()
        // The chips view is built on its own, with an empty attribute set.
        val chips = StatusesChips(activity, Robolectric.buildAttributeSet().build())
        chips.updateChips(setOf(JobStatus2.EASY_APPLY), emptyList(), null) // the row's job before
        // The second update, for the recycled row's new job, must hide the chip the first update
        // showed.
        chips.updateChips(setOf(JobStatus2.PROMOTED, JobStatus2.NEW, JobStatus2.EARLY_BIRD), emptyList(), null)
        // filter keeps this order, so the three expected chips are the first three ids.
        val statuses = listOf(R.id.chipPromotedFeaturedStatus, R.id.chipNewStatus, R.id.chipEarlyBirdStatus, R.id.chipEasyApplyStatus)
        assertEquals(statuses.take(3), statuses.filter { chips.findViewById<View>(it).visibility == View.VISIBLE })
    }

    @Test
    fun resultsPageByCursorOnScrollAndReorderOnSortChange() {
        searchFromHome()
        // The first page has 25 of the 40 seeded jobs.
        assertEquals(25, jobs().size)
        val header = loaded().filterIsInstance<JobsHeaderViewObject>().single()
        // The header gives the total of 40 even though only 25 are loaded.
        assertEquals(40, header.jobCount)
        assertEquals("no keyword: no salary card", ChartState.Error, header.averageSalaryGraphState)

        val list = activity.findViewById<RecyclerView>(R.id.jobListContent)
        // Scrolling to the last item makes the list ask for the next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // toSet counts each id once, so a page loaded twice cannot reach 40 by itself.
        AppScreen.settleUntil { jobs().map { it.id }.toSet().size >= 40 } // the next page from the stand-in
        assertEquals(40, jobs().map { it.id }.toSet().size)

        // Relevance ranks title matches first; newest first mixes them in.
        val browsed = results()
        // Back to the search home, so the results open again with a keyword.
        nav().popBackStack()
        nav().navigate(JobsSearchFragmentDirections.toJobSearchResult(JobsListArguments.SearchByProvidedValues(jobTitle = "engineer")))
        // The !== check makes sure this is the new fragment, not the browse results still primary
        // during the transition.
        AppScreen.settleUntil { shownResults().let { it != null && it !== browsed && jobs().isNotEmpty() } }
        val byRelevance = jobs().map { it.id }
        // The salary card state comes from the header of the keyword search.
        val salary = loaded().filterIsInstance<JobsHeaderViewObject>().single().averageSalaryGraphState
        // Asked for the keyword; fewer salaries than the card's threshold (30) among the 40 seeded jobs.
        assertEquals(ChartState.Idle, salary)
        // This delivers the fragment result that the all-filters screen would deliver, with
        // default filters and sort by RECENT.
        results().childFragmentManager.setFragmentResult(
            "REQUEST_KEY_ALL_FILTERS", bundleOf("ARG_ALL_FILTERS_RESULT" to AllFiltersResult(Filters.createDefault(), SortOrder.RECENT))
        )
        // The new order is compared with the relevance prefix of the same length, so a different
        // number of loaded rows does not matter.
        AppScreen.settleUntil { jobs().map { it.id }.let { it.isNotEmpty() && it != byRelevance.take(it.size) } } // the reordered list from the stand-in
        val byDate = jobs().map { it.id }
        assertTrue("$byRelevance / $byDate", byDate.isNotEmpty() && byDate != byRelevance.take(byDate.size))
    }

    @Test
    fun aSearchWithoutMatchesShowsTheNoResultsRowAndTheAlertButtonOpensTheAlertSetup() {
        skipLanding()
        // A keyword that no seeded job matches.
        nav().navigate(JobsSearchFragmentDirections.toJobSearchResult(JobsListArguments.SearchByProvidedValues(jobTitle = "Zeppelin pilot")))
        // shownResults is checked first, so loaded() is not read before the paging value exists.
        AppScreen.settleUntil { shownResults() != null && loaded().any { it is NoJobsFoundViewObject } }
        assertTrue(loaded().toString(), loaded().any { it is NoJobsFoundViewObject } && jobs().isEmpty())

        // The alert button takes taps once the page state is bound (after the paged list's rows).
        AppScreen.settleUntil { activity.findViewById<View>(R.id.jobListFab).hasOnClickListeners() }
        // Clicking the alert button.
        activity.findViewById<View>(R.id.jobListFab).performClick()
        AppScreen.settleUntil { nav().currentDestination?.id == R.id.setupJobAlert }
        // The alert setup is now the current destination.
        assertEquals(R.id.setupJobAlert, nav().currentDestination?.id)
    }

    /** Launches the app, passes the first-launch landing screen and opens the results for these arguments. */
    private fun open(arguments: JobsListArguments) {
        // This assigns activity, which nav and the later checks need.
        skipLanding()
        nav().navigate(JobsSearchFragmentDirections.toJobSearchResult(arguments))
        // Returns once the new results screen shows at least one job row.
        AppScreen.settleUntil { shownResults() != null && jobs().isNotEmpty() }
    }

    @Test
    fun similarJobsFollowTheExactMatchesBelowTheNoMoreExactMatchesRow() {
        open(JobsListArguments.SearchByProvidedValues(jobTitle = "Mechanical Engineer"))
        val rows = loaded().filter { it is JobListViewObject || it is NoMoreExactMatchedJobsViewObject }
        // indexOf uses equals on the marker row and gives -1 when it is missing.
        val split = rows.indexOf(NoMoreExactMatchedJobsViewObject(true))
        // Every row above the marker is a job row.
        val exact = rows.take(split).map { (it as JobListViewObject).isExactMatchedJob }
        val similar = rows.drop(split + 1).map { (it as JobListViewObject).isExactMatchedJob }
        // split > 0 requires at least one exact match above the marker, and at least one similar
        // job must follow it.
        assertTrue(rows.toString(), split > 0 && exact.all { it } && similar.isNotEmpty() && similar.none { it })
    }

    @Test
    fun aSearchContinuedADayLaterShowsItsNewJobsAboveTheNewSinceLastVisitRow() {
        open(JobsListArguments.SearchByProvidedValues(jobTitle = "Assistant"))
        // The last visit of this search was a day ago.
        val searches = GlobalContext.get().get<JobSearchRepository>()
        // 86_400_000 ms is 24 hours, so both dates are one day ago.
        val lastVisit = Date(System.currentTimeMillis() - 86_400_000)
        // findLatestSearch returns the search just opened (the !! throws if none is stored);
        // setting both dates makes it look last used a day ago.
        val id = runBlocking { searches.findLatestSearch()!!.id.also { searches.updateNewJobsFromDate(it, lastVisit); searches.updateUsedAt(it, lastVisit.time) } }
        // Back on the search home, the recent searches ask for their counts of new jobs.
        nav().popBackStack()
        // The whole text must match, so "3 new jobs" and "12 new jobs" count, but "0 new jobs"
        // does not.
        AppScreen.settleUntil { AppScreen.texts(activity).any { Regex("[1-9][0-9]* new jobs").matches(it) } } // the count from the stand-in
        // The search home lists it among the recent searches with its count of jobs new since then.
        assertTrue(AppScreen.texts(activity).toString(), AppScreen.texts(activity).any { Regex("[1-9][0-9]* new jobs").matches(it) })
        // This continues the stored search by its id.
        nav().navigate(JobsSearchFragmentDirections.toJobSearchResult(JobsListArguments.ContinueSearching(id)))
        // Here the end-of-results row marks where the new jobs end.
        AppScreen.settleUntil { shownResults() != null && EndOfResultsViewObject.INSTANCE in loaded() }
        // The header is dropped, so the rows list starts at the first job.
        val rows = loaded().filterNot { it is JobsHeaderViewObject }
        val mark = rows.indexOf(EndOfResultsViewObject.INSTANCE)
        val fresh = rows.take(mark).map { (it as JobListViewObject).hasNewStatus }
        // rows[mark + 1] must be a job without the new status, so at least one older job must
        // follow the marker.
        assertTrue(rows.toString(), mark > 0 && fresh.all { it } && !(rows[mark + 1] as JobListViewObject).hasNewStatus)
    }

    @Test
    fun offlineARetypedSearchShowsItsStoredJobsAndTheNoInternetMessage() {
        open(JobsListArguments.SearchByProvidedValues(jobTitle = "engineer"))
        // The online results fragment is kept, so the offline one can be told apart from it.
        val online = results()
        nav().popBackStack()
        // The network lost: the app's network callbacks told, and its calls fail as they do on a device without one.
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
        // Every registered network callback is told that the network is lost; activeNetwork!!
        // throws if there is no active network.
        org.robolectric.Shadows.shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        // With OkHttp's dispatcher executor shut down, calls enqueued afterwards are rejected and
        // fail.
        GlobalContext.get().get<okhttp3.OkHttpClient>().dispatcher.executorService.shutdown()
        // The same keyword as before, so stored jobs exist for it.
        nav().navigate(JobsSearchFragmentDirections.toJobSearchResult(JobsListArguments.SearchByProvidedValues(jobTitle = "engineer")))
        val offline = activity.getString(R.string.noInternetConnectionMessagePrimary)
        // Both must hold: the stored jobs are shown and the no-internet message is on screen.
        AppScreen.settleUntil { shownResults().let { it != null && it !== online && jobs().isNotEmpty() } && offline in AppScreen.texts(activity) }
        assertTrue(AppScreen.texts(activity).toString(), offline in AppScreen.texts(activity))
    }

    @Test
    fun aKeywordWithEnoughSalariesShowsTheAverageSalaryCard() {
        // Every seeded description says "... is looking for ...": 36 of the 40 jobs name a salary, above the card's 30.
        open(JobsListArguments.SearchByProvidedValues(jobTitle = "looking for"))
        // the card drawn with the header's salary
        AppScreen.settleUntil { activity.findViewById<android.widget.TextView>(R.id.averageSalarySubtitleTextView)?.text?.any { it.isDigit() } == true }
        // The card's state is read from the paged header, not from the view.
        val card = loaded().filterIsInstance<JobsHeaderViewObject>().single().averageSalaryGraphState
        // The card must be Ready, with an average above zero.
        assertTrue(card.toString(), card is ChartState.Ready && card.headerData.averageSalary > 0)
        val shown = activity.findViewById<android.widget.TextView>(R.id.averageSalarySubtitleTextView).text.toString()
        // Commas are stripped from the shown text, so "31,250" matches an average of 31250.
        assertTrue(shown, shown.replace(",", "").contains((card as ChartState.Ready).headerData.averageSalary.toString()))
    }
}
