/*
 * Turns the completion of a review-flow request into a ReviewPrefetchResult for the suspended load
 * call.
 */
package com.jalderex.jobs.feature.feedback.review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ReviewInfoCompleteListener(
    private val continuation: CancellableContinuation<ReviewPrefetchResult>
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(result: Task<ReviewInfo>) {
        // A failed task resumes with PrefetchFailed instead of throwing, so askForReviewIfDue just
        // skips the prompt.
        if (result.isSuccessful) {
            continuation.resume(ReviewPrefetchResult.Success(GooglePlayPrefetchedData(result.result)))
        } else {
            continuation.resume(ReviewPrefetchResult.PrefetchFailed)
        }
    }
}
