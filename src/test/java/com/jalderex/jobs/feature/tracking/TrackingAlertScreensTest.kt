package com.jalderex.jobs.feature.tracking

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.LoadingDialog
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
import org.robolectric.shadows.ShadowDialog

/** The search results' job-alert button: the setup screen saves the search as an alert at the backend. */
class TrackingAlertSetupTest : TrackingAlertsAppTest() {
    @Test
    fun theResultsAlertButtonSavesTheSearchAsAnAlertFromTheSetupScreen() {
        start()
        alertButtonOfResults("nurse")
        assertEquals(R.id.setupJobAlert, nav.currentDestination?.id)
        AppScreen.settleUntil { setupLoaded() }
        sheet().findViewById<View>(R.id.setupJobAlertSaveButton)!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.jobsListFragment } // saved at the backend, the sheet closed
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
        AppScreen.settleUntil { rows.childCount >= 2 }
        rows.getChildAt(0).performClick()
        rows.getChildAt(1).performClick()
        AppScreen.settle(500)
        val loadingShown = loadingDialogs()
        sheet().findViewById<View>(R.id.deleteJobAlertsDeleteButton)!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.jobsListFragment } // deleted at the backend, the sheet closed
        assertEquals(loadingShown + 1, loadingDialogs()) // one loading dialog for the delete, however often the list updates under it
        val left = storedAlerts()
        assertTrue(left.toString(), left.size == 8 && "chef 1" !in left && "chef 2" !in left)
    }
}

/** The results' alert button and the alert sheets. */
abstract class TrackingAlertsAppTest : TrackingAppTest() {
    protected fun alertButtonOfResults(keywords: String) {
        nav.navigate(JobsSearchFragmentDirections.toJobSearchResult(JobsListArguments.SearchByProvidedValues(jobTitle = keywords)))
        // The alert button takes taps once the results have loaded.
        AppScreen.settleUntil { activity.findViewById<View>(R.id.jobListFab)?.hasOnClickListeners() == true }
        activity.findViewById<View>(R.id.jobListFab)!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id in setOf(R.id.setupJobAlert, R.id.deleteJobAlerts) && shownSheet()?.isShowing == true }
    }

    /** The bottom sheet the current dialog destination shows. */
    protected fun sheet() = shownSheet()!!

    protected fun shownSheet() =
        (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog

    /** The setup sheet shows its alert (a save while it still loads does nothing). */
    protected fun setupLoaded() = shownSheet()?.let {
        it.isShowing && it.findViewById<View>(R.id.setupJobAlertLoadingIndicator)?.visibility != View.VISIBLE &&
            it.findViewById<View>(R.id.setupJobAlertContent)?.visibility == View.VISIBLE
    } == true

    /** How many loading dialogs have been shown so far. */
    protected fun loadingDialogs() = ShadowDialog.getShownDialogs().count { it is LoadingDialog }

    /** The keywords of the alerts the stand-in keeps for this device. */
    protected fun storedAlerts() = runBlocking {
        (get<JobAlertsApi>().getAnonymousSearchCriteria() as NetworkResponse.Success).body.result.map { it.keywords }
    }
}
