/*
 * Pairs a job with the match relevance type a search gave it.
 */
package com.jalderex.jobs.feature.jobs.data

data class SearchedJob(
    val job: Job,
    val matchRelevance: SearchedJobType,
)
