package com.jalderex.jobs.feature.tracking

import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.jalderex.jobs.feature.alerts.setup.api.AlertDto
import com.jalderex.jobs.feature.alerts.setup.api.AlertsApi
import com.jalderex.jobs.feature.alerts.setup.api.DeleteSearchCriteriaRequest
import com.jalderex.jobs.feature.alerts.setup.api.JobAlertsApi
import com.jalderex.jobs.feature.alerts.setup.api.UpdateSearchCriteriaDTO
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.R
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * Job alerts against the stand-in backend, through the app's own network set-up (the Koin graph the
 * manifest's Application starts): create up to the backend's maximum, list, edit, delete several.
 */
@RunWith(AndroidJUnit4::class)
class TrackingAlertsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIns() = StubServers.start()
    }

    @get:Rule
    val koin = StopKoinRule()

    /** Built the way the alerts setup module builds its APIs, on the app's own client. */
    @OptIn(KoinInternalApi::class)
    private fun <T> api(type: Class<T>): T {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val koin = GlobalContext.get()
        return Retrofit.Builder()
            .configureRetrofit(koin.scopeRegistry.rootScope)
            .client(koin.get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(type)
    }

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
        val alerts = api(AlertsApi::class.java)
        val reader = api(JobAlertsApi::class.java)

        val ids = (1..10).map { n ->
            val saved = alerts.updateSearchCriteria(criteria(null, "nurse $n", AlertFrequency.TWICE_DAILY))
            assertTrue("alert $n: $saved", saved is NetworkResponse.Success)
            (saved as NetworkResponse.Success).body.result
        }
        // The eleventh alert is refused: the backend keeps at most ten.
        val eleventh = alerts.updateSearchCriteria(criteria(null, "nurse 11", AlertFrequency.DAILY))
        assertTrue("eleventh: $eleventh", eleventh is NetworkResponse.Failure.HttpError)

        val listed = (reader.getAnonymousSearchCriteria() as NetworkResponse.Success).body.result
        assertEquals(10, listed.size)
        assertEquals(listOf(1, 2), listed.first().jobSectorIds)
        assertEquals(SortOrder.RECENT, listed.first().sortBy)

        // Editing keeps the id and stores the new channel settings.
        val edited = alerts.updateSearchCriteria(criteria(ids[0], "nurse 1", AlertFrequency.NEVER))
        assertEquals(ids[0], (edited as NetworkResponse.Success).body.result)
        val one = (reader.getSearchCriteria(ids[0]) as NetworkResponse.Success).body.result
        assertEquals(AlertFrequency.NEVER, one.alerts.first { it.type == AlertChannel.PUSH }.alertFrequency)

        assertTrue(alerts.deleteSearchCriteria(DeleteSearchCriteriaRequest(ids.take(3))) is NetworkResponse.Success)
        assertEquals(7, (reader.getAnonymousSearchCriteria() as NetworkResponse.Success).body.result.size)
    }

    /** The alerts list, reached from the running app's navigation, shows the user's alerts from the backend. */
    @Test
    fun alertsListShowsTheAlertsOfTheBackend() {
        runBlocking { api(AlertsApi::class.java).updateSearchCriteria(criteria(null, "welder", AlertFrequency.DAILY)) }
        val activity = AppScreen.launch()
        Navigation.findNavController(activity, R.id.mainNavigationHost).navigate(R.id.action_global_to_jobAlertsFragment)
        AppScreen.settle(3000)
        val texts = AppScreen.texts(activity)
        assertTrue(texts.toString(), texts.any { it.contains("welder", ignoreCase = true) })
    }
}
