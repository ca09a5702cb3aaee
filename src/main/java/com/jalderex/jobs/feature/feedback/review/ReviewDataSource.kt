package com.jalderex.jobs.feature.feedback.review

interface ReviewDataSource {
    suspend fun load(): ReviewSubmission

    suspend fun save(reviewData: ReviewSubmission?): ReviewDecision
}
