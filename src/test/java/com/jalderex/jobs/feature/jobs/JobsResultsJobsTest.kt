package com.jalderex.jobs.feature.jobs

import android.app.Activity
import android.view.View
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
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import com.jalderex.jobs.feature.jobs.result.JobsListFragment
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobsHeaderViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundViewObject
import com.jalderex.jobs.feature.jobs.result.ui.salary.ChartState
import com.jalderex.jobs.feature.search.JobsSearchFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The results jobs from the start screen against the stand-in backend (40 seeded jobs). */
@RunWith(RobolectricTestRunner::class)
class JobsResultsJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = StubServers.start()
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var activity: Activity

    private fun nav(): NavController =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    /** Launches the app, passes the first-launch landing screen and runs a search from the home's button. */
    private fun searchFromHome() {
        activity = AppScreen.launch()
        AppScreen.settle(2000)
        activity.findViewById<View>(R.id.skipButton)?.performClick()
        AppScreen.settle(3000)
        activity.findViewById<View>(R.id.browseButton).findViewById<View>(R.id.waitableButtonView).performClick()
        AppScreen.settle(3000)
    }

    @Test
    fun browseFromTheSearchHomeOpensTheResultsWithTheServersJobs() {
        searchFromHome()
        assertEquals(R.id.jobsListFragment, nav().currentDestination?.id)
        val texts = AppScreen.texts(activity)
        assertTrue(texts.toString(), "Android Developer" in texts)
    }

    private fun results(): JobsListFragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment as JobsListFragment

    private fun loaded() = results().viewModel.getPagingData().value!!.snapshot().filterNotNull()

    private fun jobs() = loaded().filterIsInstance<JobListViewObject>()

    @Test
    fun resultsPageByCursorOnScrollAndReorderOnSortChange() {
        searchFromHome()
        assertEquals(25, jobs().size)
        val header = loaded().filterIsInstance<JobsHeaderViewObject>().single()
        assertEquals(40, header.jobCount)
        assertEquals("no keyword: no salary card", ChartState.Error, header.averageSalaryGraphState)

        val list = activity.findViewById<RecyclerView>(R.id.jobListContent)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppScreen.settle(3000)
        assertEquals(40, jobs().map { it.id }.toSet().size)

        // Relevance ranks title matches first; newest first mixes them in.
        nav().popBackStack()
        nav().navigate(JobsSearchFragmentDirections.toJobSearchResult(JobsListArguments.SearchByProvidedValues(jobTitle = "engineer")))
        AppScreen.settle(3000)
        val byRelevance = jobs().map { it.id }
        val salary = loaded().filterIsInstance<JobsHeaderViewObject>().single().averageSalaryGraphState
        // Asked for the keyword; fewer salaries than the card's threshold (30) among the 40 seeded jobs.
        assertEquals(ChartState.Idle, salary)
        results().childFragmentManager.setFragmentResult(
            "REQUEST_KEY_ALL_FILTERS", bundleOf("ARG_ALL_FILTERS_RESULT" to AllFiltersResult(Filters.createDefault(), SortOrder.RECENT))
        )
        AppScreen.settle(3000)
        val byDate = jobs().map { it.id }
        assertTrue("$byRelevance / $byDate", byDate.isNotEmpty() && byDate != byRelevance.take(byDate.size))
    }

    @Test
    fun aSearchWithoutMatchesShowsTheNoResultsRowAndTheAlertButtonOpensTheAlertSetup() {
        activity = AppScreen.launch()
        AppScreen.settle(2000)
        activity.findViewById<View>(R.id.skipButton)?.performClick()
        AppScreen.settle(2000)
        nav().navigate(JobsSearchFragmentDirections.toJobSearchResult(JobsListArguments.SearchByProvidedValues(jobTitle = "Zeppelin pilot")))
        AppScreen.settle(3000)
        assertTrue(loaded().toString(), loaded().any { it is NoJobsFoundViewObject } && jobs().isEmpty())

        activity.findViewById<View>(R.id.jobListFab).performClick()
        AppScreen.settle(2500)
        assertEquals(R.id.setupJobAlert, nav().currentDestination?.id)
    }
}
