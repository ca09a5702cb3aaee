/*
 * Two checks of event recording under Robolectric with a bare Application. A job view goes through
 * LogJobEventsUseCase to a data source that only records what it is sent. AnalyticsEventBuilder is
 * checked to keep a notification's non-hierarchical link as the event's custom label.
 */
package com.jalderex.jobs.components

import android.app.Application
import com.jalderex.jobs.components.analytics.AnalyticsEventBuilder
import com.jalderex.jobs.components.logging.data.EventLogsDataSource
import com.jalderex.jobs.components.logging.data.EventLogsResult
import com.jalderex.jobs.components.logging.domain.model.EventLogsRequestDomainModel
import com.jalderex.jobs.components.logging.domain.model.EventType
import com.jalderex.jobs.components.logging.domain.usecases.LogJobEventsUseCase
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference
import com.jalderex.jobs.feature.jobs.data.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The events the app records: the backend's job event logs and the analytics events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreEventsTest {

    @Test
    fun `viewing a job's details is logged as a job view`() {
        val sent = mutableListOf<EventLogsRequestDomainModel>()
        // Records every batch it is handed and reports success, so nothing leaves the test.
        val logs = object : EventLogsDataSource {
            override suspend fun postLogs(logs: List<EventLogsRequestDomainModel>): EventLogsResult {
                sent += logs
                return EventLogsResult.Success
            }
        }
        val job = Job(
            jobId = 1, jobTitle = "Nurse", jobLink = "https://www.jobsboard.example/jobs/nurse/1",
            coverLetterPreference = CoverLetterPreference.OPTIONAL, eligibleUkOnly = false, externalLink = null, queryId = "q",
        )
        // Dispatchers.Unconfined runs the launched work on this thread up to its first suspension,
        // so the post has happened before the next line checks it, without any waiting.
        LogJobEventsUseCase(logs, CoroutineScope(Dispatchers.Unconfined)).logJobViewed(job)
        // Exactly one event, of type JOB_VIEW, across all batches.
        assertEquals(listOf(EventType.JOB_VIEW), sent.map { it.type })
    }

    @Test
    fun `opening a notification whose link is not hierarchical is recorded`() {
        // A mailto link has no hierarchical path; the builder must still record it rather than
        // drop it or fail on it.
        val event = AnalyticsEventBuilder().notificationOpenEvent("New jobs", "alerts", "m1", "Jobs", "mailto:jobs@example.com", null)
        // customParameters is forced non-null with !!, so a missing map fails the test with an
        // exception rather than an assertion.
        assertEquals("mailto:jobs@example.com", event.customParameters!!["custom_label"])
    }
}
