/*
 * One media item for a job, with an image and an optional video.
 */
package com.jalderex.jobs.feature.jobs.data.entity

data class BrandedJobMediaEntity(
    val id: Long,
    val jobId: Long,
    val imageUrl: String,
    val videoUrl: String?
)
