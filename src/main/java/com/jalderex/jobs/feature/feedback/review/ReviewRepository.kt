package com.jalderex.jobs.feature.feedback.review

interface ReviewRepository {
    suspend fun submit(answer: ReviewAnswer?)

    suspend fun load(): ReviewPrefetchResult
}
