/*
 * Tests the job results list under four rules. Network changes and the offline message update the
 * list's connectivity state. Refreshing the stored list takes the given jobs off the running
 * counts without any network call. With no network, the first page comes from the search's stored
 * jobs. An extra row goes straight after a short first page. The use-case tests share the useCase
 * helper, which builds the use case from a given stored outcome, a given API and inline
 * repository, viewed-marker and feature-flag objects.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag2
import com.jalderex.jobs.feature.jobs.data.JobSearchApi
import com.jalderex.jobs.feature.jobs.data.JobsOutcome
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.jalderex.jobs.feature.jobs.data.json.JobSearchResult
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.result.usecase.MarkJobViewedUseCase
import com.jalderex.jobs.feature.jobs.data.SearchedJob
import com.jalderex.jobs.feature.jobs.result.JobsResultStateUpdater
import com.jalderex.jobs.feature.jobs.result.ui.list.ConnectionState
import com.jalderex.jobs.feature.jobs.result.ui.list.ConnectivityState
import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState
import com.jalderex.jobs.feature.jobs.result.usecase.JobResultsRepository
import com.jalderex.jobs.feature.jobs.result.usecase.JobSearchResultUseCaseImpl
import com.jalderex.jobs.feature.jobs.result.usecase.UpdateSearchResultParams
import com.jalderex.jobs.utils.connectivity.ConnectivityState as Network
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.SearchedJobType
import com.jalderex.jobs.feature.jobs.paging.ConnectionType
import com.jalderex.jobs.feature.jobs.paging.ErrorType
import com.jalderex.jobs.feature.jobs.paging.JobPageRequest
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.feature.jobs.paging.SimplePage
import com.jalderex.jobs.feature.jobs.paging.createPagedList
import com.jalderex.jobs.feature.appliedjobs.ui.list.AppliedJobsHeader
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.search.entity.SearchDetails
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The results list's rules: offline/online states, the counts kept when the stored list is refreshed, the offline first page. */
class JobsResultsRulesTest {

    @Test
    fun offlineResultsLearnWhenTheNetworkReturnsAndTheOfflineMessageShowsOnce() {
        val offline = InitialPageState.Loaded(dataSource = ConnectivityState.Offline(canGoOnline = false))
        // The state stays Offline after the network comes back. Only canGoOnline turns from false
        // to true, so the list can offer to go online without leaving its offline data.
        val back = JobsResultStateUpdater.applyConnectivity(offline, Network.Available)
        assertEquals(ConnectivityState.Offline(canGoOnline = true), (back as InitialPageState.Loaded).dataSource)

        val failed = InitialPageState.InitialPageLoadingError(ConnectionState.ConnectionError(), {}, null)
        // applyOffline keeps the ConnectionError but marks it as already shown, so the offline
        // message appears once and not again on the next failure.
        val shown = JobsResultStateUpdater.applyOffline(failed) as InitialPageState.InitialPageLoadingError
        assertEquals(ConnectionState.ConnectionError(offlineWasAlreadyDisplayed = true), shown.errorType)
    }

    /**
     * Builds the use case under test. Only the stored outcome and the API change between tests;
     * the other collaborators answer with fixed values.
     */
    private fun useCase(stored: JobsOutcome, api: JobSearchApi) = JobSearchResultUseCaseImpl(
        object : JobResultsRepository {
            // Echoes every id back, so each id passed in counts as a job of this search.
            override suspend fun findJobsInSearch(searchId: Long, jobIds: List<Long>) = jobIds
            override suspend fun appendJobsForSearch(jobs: List<SearchedJob>, searchId: Long) = Unit
            override suspend fun findNotOrdinaryOrSavedJobs(jobIds: List<Long>) = emptyList<Long>()
            override suspend fun deleteJobsForSearch(searchId: Long) = Unit
            override suspend fun findJobsForSearch(searchId: Long): JobsOutcome = stored
        },
        object : MarkJobViewedUseCase {
            override suspend fun updateServerSideId(searchId: Long, serverSideId: Long?) = Unit
        },
        api,
        object : FeatureFlagMapper {
            // Every flag is off and every string flag is empty, so no flagged path is taken.
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun getString(stringFeatureFlag: FeatureFlag2) = ""
        },
    )

    @Test
    fun refreshingTheStoredListTakesRemovedExactMatchesOffTheTotalAndTheCursor() = runBlocking {
        val noApi = object : JobSearchApi {
            // Any request throws, so the refresh test fails if updating the stored list goes to
            // the network.
            override suspend fun searchJobs(request: JobSearchRequest): NetworkResponse<JobSearchResult, Unit> =
                error("no request expected")
        }
        // Ten ids (0 to 9) are taken away. Each of the expected values, 40 and 10, is ten below
        // the 50 and 20 passed in. The stored outcome is NotFound, so no new jobs come back.
        val result = useCase(JobsOutcome.NotFound, noApi).updateSearchResults(UpdateSearchResultParams(1, List(10) { it.toLong() }, emptyList<Long>(), 20, 50))
        assertEquals(40, result.totalJobsCount)
        assertEquals(10, result.nextPageCursor)
        assertEquals(emptyList<Any>(), result.newJobsList)
    }

    @Test
    fun offlineTheFirstPageIsTheSearchsStoredJobsAndALaterPageAConnectionError() = runBlocking {
        val offline = object : JobSearchApi {
            // Every request fails as a NetworkError wrapping an IOException, which is how the use
            // case meets a device with no connection.
            override suspend fun searchJobs(request: JobSearchRequest) = NetworkResponse.Failure.NetworkError(IOException("offline"))
        }
        val stored = SearchedJob(Job(jobId = 7, jobTitle = "Nurse", jobLink = "", coverLetterPreference = CoverLetterPreference.NONE,
            eligibleUkOnly = false, externalLink = null), SearchedJobType.Regular)
        val search = SearchDetails(id = 3, jobLocation = LocationWithType("", JobLocationType.OTHER), sortBy = SortOrder.RELEVANT,
            filters = Filters.createDefault(), newJobsFromDate = null, usedAt = null)
        val useCase = useCase(JobsOutcome.Found(listOf(stored)), offline)
        // The request starting at 0 is answered from the one stored job and marked
        // ConnectionType.OFFLINE, with null where a further key would be.
        assertEquals(LoadResult.Page(1, listOf(stored), null, ConnectionType.OFFLINE), useCase.loadJobsPage(JobPageRequest(search, 0, 25, "q")))
        // The same failure on the request starting at 25 yields a connection error, since stored
        // jobs only stand in for the first page.
        assertEquals(LoadResult.Error(ErrorType.CONNECTION), useCase.loadJobsPage(JobPageRequest(search, 25, 25, "q")))
    }

    @Test
    fun aFirstPageHoldingFewerJobsThanTheExtraRowsPositionTakesTheRowAfterItsJobs() = runBlocking {
        // One job of five on the first page, and the CV review row due at position 2.
        val job = Job(jobId = 7, jobTitle = "Nurse", jobLink = "", coverLetterPreference = CoverLetterPreference.NONE,
            eligibleUkOnly = false, externalLink = null)
        // The extra item is AppliedJobsHeader.INSTANCE paired with position 2. The page loader
        // always returns an empty page with no next key, so nothing else is loaded.
        val list = createPagedList(initialPage = SimplePage(listOf(job), 1, 5), dummyItem = AppliedJobsHeader.INSTANCE to 2) {
            SimplePage(emptyList(), null, 5)
        }
        // Index 2 is past the single job, so the header takes index 1, directly after it.
        assertEquals(listOf(job, AppliedJobsHeader.INSTANCE), list.snapshot().take(2))
    }
}
