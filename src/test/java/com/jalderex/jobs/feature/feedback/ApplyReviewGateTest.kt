/*
 * Checks the in-app review gate of AskUserForReviewUseCaseImpl against the app's real
 * DeviceStorageImpl. A fake repository counts launches, and a fake ReviewState supplies the
 * enabled flag and the required count. Each call builds a fresh use case, so within one test only
 * what the use case writes to device storage carries over between calls.
 */
package com.jalderex.jobs.feature.feedback

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.jalderex.jobs.components.storage.device.DeviceStorageImpl
import com.jalderex.jobs.feature.feedback.review.AskUserForReviewUseCaseImpl
import com.jalderex.jobs.feature.feedback.review.ReviewAnswer
import com.jalderex.jobs.feature.feedback.review.ReviewDecision
import com.jalderex.jobs.feature.feedback.review.ReviewPrefetchResult
import com.jalderex.jobs.feature.feedback.review.ReviewRepository
import com.jalderex.jobs.feature.feedback.review.ReviewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The in-app review after applications: asked once, only when remote config enables it and the
 * stored application count has reached the configured number. Counters live in the app's own
 * DeviceStorage (SharedPreferences); the app itself is not started, the rule needs none of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplyReviewGateTest {

    /**
     * Only launchReviewFlow increments this; JUnit builds a new instance for each test, so it
     * starts at 0 every time.
     */
    private var shown = 0

    private fun gate(enabled: Boolean, needed: Int) = AskUserForReviewUseCaseImpl(
        DeviceStorageImpl(Dispatchers.IO, ApplicationProvider.getApplicationContext()),
        object : ReviewRepository {
            override suspend fun launchReviewFlow(answer: ReviewAnswer?) { shown++ }
            override suspend fun load(): ReviewPrefetchResult = ReviewPrefetchResult.Success(object : ReviewAnswer {})
        },
        object : ReviewState {
            override val requiredApplications = needed
            override val isEnabled = enabled
        },
    )

    private fun applyOnce(enabled: Boolean = true, needed: Int = 2) = runBlocking {
        // Loads the review first and passes its result to the check; load always succeeds here.
        gate(enabled, needed).let { it.askForReviewIfDue(it.load()) }
    }

    @Test
    fun promptsOnceWhenEnabledAndEnoughApplications() {
        // With two applications needed, the first call should skip, the second should prompt and
        // the third should skip, since the prompt is asked only once.
        assertEquals(ReviewDecision.Skipped, applyOnce())
        assertEquals(ReviewDecision.Prompted, applyOnce())
        assertEquals(ReviewDecision.Skipped, applyOnce())
        assertEquals(1, shown)
    }

    @Test
    fun neverPromptsWhenRemoteConfigDisablesIt() {
        // One application would be enough, so only the disabled flag keeps all three calls from
        // prompting.
        repeat(3) { assertEquals(ReviewDecision.Skipped, applyOnce(enabled = false, needed = 1)) }
        assertEquals(0, shown)
    }
}
