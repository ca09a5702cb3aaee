/*
 * Runs CvStatusRepositoryImpl's status flow against a service that returns the given answers in
 * order. A reflection proxy stands in for UserProfileRepository and records the file name and date
 * of each saveCvUpload call. poll collects one result for each answer, and the tests compare the
 * mapped results and the recorded details. removeAt(0) throws once every answer has been used.
 */
package com.jalderex.jobs.feature.cv

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.cv.status.CvProcessingStatus
import com.jalderex.jobs.feature.cv.status.CvStatus
import com.jalderex.jobs.feature.cv.status.CvStatusRepositoryImpl
import com.jalderex.jobs.feature.cv.status.CvStatusResponse
import com.jalderex.jobs.feature.cv.status.CvStatusResult
import com.jalderex.jobs.feature.cv.status.CvStatusService
import com.jalderex.jobs.feature.cv.status.StatusTimestampProvider
import com.jalderex.jobs.feature.profile.userprofile.UserProfileRepository
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The CV processing status poll (GET profiles/current/cv/current/status/): it asks again after the configured wait
 * while processing runs or the call fails, stops at a finished state, and keeps the stored file details in step.
 */
class ApplyCvStatusRulesTest {

    /**
     * Collects saves across all poll calls within one test; JUnit makes a new instance for each
     * test, so each test starts with an empty list.
     */
    private val details = mutableListOf<Pair<String?, Date?>>()

    private fun poll(vararg answers: NetworkResponse<CvStatusResponse, Unit>): List<CvStatusResult> = runBlocking {
        val left = answers.toMutableList()
        // The proxy returns Unit for every method and records only saveCvUpload, taking the name
        // from args[0] and the date from args[1].
        val profiles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileRepository::class.java)) { _, m, args ->
            if (m.name == "saveCvUpload") details += (args[0] as String?) to (args[1] as Date?)
            Unit
        } as UserProfileRepository
        CvStatusRepositoryImpl(
            object : CvStatusService { override suspend fun fetchCvStatus() = left.removeAt(0) },
            StatusTimestampProvider { 1 },
            profiles,
            CoroutineScope(Dispatchers.IO),
        ).observeStatus().let { flow -> withTimeout(5000) { flow.take(answers.size).toList() } }
    }

    private fun status(s: CvProcessingStatus) =
        NetworkResponse.Success(CvStatusResponse(CvStatus("cv.pdf", Date(0), s)))

    @Test
    fun pollsWhileInProgressOrFailingAndStopsWhenFinished() {
        // Three answers give three results: IN_PROGRESS gives ProcessingInProgress, the
        // IOException gives NetworkError, and COMPLETED gives ReadyToSubmit.
        assertEquals(
            listOf(CvStatusResult.Success.ProcessingInProgress, CvStatusResult.Failure.NetworkError, CvStatusResult.Success.ReadyToSubmit),
            poll(status(CvProcessingStatus.IN_PROGRESS), NetworkResponse.Failure.NetworkError(IOException()), status(CvProcessingStatus.COMPLETED)),
        )
        // Across those three answers exactly one save happens, with the response's name and
        // Date(0).
        assertEquals(listOf<Pair<String?, Date?>>("cv.pdf" to Date(0)), details)
        assertEquals(listOf(CvStatusResult.Success.ProcessingFailed), poll(status(CvProcessingStatus.FAILED)))
    }

    @Test
    fun noCvAtTheBackendClearsTheStoredFileDetails() {
        // A 404 gives DoesNotExist and saves null for both the name and the date.
        assertEquals(listOf(CvStatusResult.Success.DoesNotExist), poll(NetworkResponse.Failure.HttpError(Unit, 404)))
        assertEquals(listOf<Pair<String?, Date?>>(null to null), details)
    }
}
