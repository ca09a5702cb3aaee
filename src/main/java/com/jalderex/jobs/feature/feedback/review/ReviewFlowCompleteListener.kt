/*
 * Resumes the suspended launchReviewFlow call when the review task completes; success and failure
 * both resume with Unit, so no error reaches the caller.
 */
package com.jalderex.jobs.feature.feedback.review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ReviewFlowCompleteListener(
    private val continuation: CancellableContinuation<Unit>
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        continuation.resume(Unit)
    }
}
