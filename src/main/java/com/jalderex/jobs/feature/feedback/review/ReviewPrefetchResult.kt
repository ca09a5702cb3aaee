/*
 * The outcome of load: Success carries the review data, PrefetchFailed carries nothing.
 */
package com.jalderex.jobs.feature.feedback.review

sealed class ReviewPrefetchResult {
    data class Success(val data: ReviewAnswer) : ReviewPrefetchResult()

    object PrefetchFailed : ReviewPrefetchResult()
}
