package com.jalderex.jobs.feature.jobdetails.similar.data

/**
 * A row of `jobs_similar_to_other_jobs`: [similarJobId] is shown as similar to [similarToJobId].
 */
data class SimilarJobEntity(
    val similarToJobId: Long,
    val similarJobId: Long
)
