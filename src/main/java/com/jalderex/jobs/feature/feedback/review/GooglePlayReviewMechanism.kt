/*
 * Bridges the Play Core review API to suspend functions. load requests a review flow and suspends
 * until ReviewInfoCompleteListener resumes it with Success or PrefetchFailed. launchReviewFlow
 * first waits for an activity from the dispatcher, then starts the flow. It suspends until
 * ReviewFlowCompleteListener resumes it.
 */
package com.jalderex.jobs.feature.feedback.review

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.jalderex.jobs.utils.activity.ActivityDispatcher
import com.jalderex.jobs.utils.activity.awaitActivity
import kotlinx.coroutines.suspendCancellableCoroutine

class GooglePlayReviewMechanism(
    private val activityDispatcher: ActivityDispatcher,
    context: Context
) : ReviewRepository {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    override suspend fun launchReviewFlow(answer: ReviewAnswer?) {
        // The answer must be the GooglePlayPrefetchedData that load produced; null or any other
        // type throws here.
        answer as GooglePlayPrefetchedData
        val activity = activityDispatcher.awaitActivity()

        suspendCancellableCoroutine<Unit> { continuation ->
            reviewManager.launchReviewFlow(activity, answer.reviewInfo)
                .addOnCompleteListener(ReviewFlowCompleteListener(continuation))
        }
    }

    override suspend fun load(): ReviewPrefetchResult {
        return suspendCancellableCoroutine { continuation ->
            reviewManager.requestReviewFlow().addOnCompleteListener(
                ReviewInfoCompleteListener(continuation)
            )
        }
    }
}
