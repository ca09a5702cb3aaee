package com.jalderex.jobs.feature.tracking

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.alerts.list.data.AlertsRepository
import com.jalderex.jobs.feature.alerts.setup.api.JobAlertsApi
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import com.jalderex.jobs.feature.search.JobsSearchFragmentDirections
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The search results' job-alert button: the setup screen saves the search as an alert at the backend. */
class TrackingAlertSetupTest : TrackingAlertsAppTest() {
    @Test
    fun theResultsAlertButtonSavesTheSearchAsAnAlertFromTheSetupScreen() {
        start()
        alertButtonOfResults("nurse")
        assertEquals(R.id.setupJobAlert, nav.currentDestination?.id)
        sheet().findViewById<View>(R.id.setupJobAlertSaveButton)!!.performClick()
        AppScreen.settle(2500)
        assertEquals(listOf("nurse"), storedAlerts())
        assertEquals(R.id.jobsListFragment, nav.currentDestination?.id)
    }
}

/** At the alert limit, the results' alert button leads to the delete screen, which deletes the alerts picked there. */
class TrackingAlertDeleteTest : TrackingAlertsAppTest() {
    @Test
    fun atTheLimitTheDeleteScreenDeletesTheSelectedAlerts() {
        start()
        (1..10).forEach { alert("chef $it") }
        runBlocking { get<AlertsRepository>().fetchAlertList() } // stored as the alerts list stores them
        alertButtonOfResults("nurse")
        assertEquals(R.id.deleteJobAlerts, nav.currentDestination?.id)
        val rows = sheet().findViewById<RecyclerView>(R.id.deleteJobAlertsRecyclerView)!!
        rows.getChildAt(0).performClick()
        rows.getChildAt(1).performClick()
        AppScreen.settle(500)
        sheet().findViewById<View>(R.id.deleteJobAlertsDeleteButton)!!.performClick()
        AppScreen.settle(2500)
        val left = storedAlerts()
        assertTrue(left.toString(), left.size == 8 && "chef 1" !in left && "chef 2" !in left)
    }
}

/** The results' alert button and the alert sheets. */
abstract class TrackingAlertsAppTest : TrackingAppTest() {
    protected fun alertButtonOfResults(keywords: String) {
        nav.navigate(JobsSearchFragmentDirections.toJobSearchResult(JobsListArguments.SearchByProvidedValues(jobTitle = keywords)))
        AppScreen.settle(3000)
        activity.findViewById<View>(R.id.jobListFab)!!.performClick()
        AppScreen.settle(2500)
    }

    /** The bottom sheet the current dialog destination shows. */
    protected fun sheet() =
        (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireDialog()

    /** The keywords of the alerts the stand-in keeps for this device. */
    protected fun storedAlerts() = runBlocking {
        (get<JobAlertsApi>().getAnonymousSearchCriteria() as NetworkResponse.Success).body.result.map { it.keywords }
    }
}
