/*
 * Loads review data and decides whether asking for a review is due.
 */
package com.jalderex.jobs.feature.feedback.review

interface ReviewDataSource {
    suspend fun load(): ReviewSubmission

    suspend fun askForReviewIfDue(reviewData: ReviewSubmission?): ReviewDecision
}
