/*
 * Prefetches review data and launches the review flow with an optional answer.
 */
package com.jalderex.jobs.feature.feedback.review

interface ReviewRepository {
    suspend fun launchReviewFlow(answer: ReviewAnswer?)

    suspend fun load(): ReviewPrefetchResult
}
