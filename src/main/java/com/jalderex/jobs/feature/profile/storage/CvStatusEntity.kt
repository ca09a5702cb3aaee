/*
 * Holds one stored CV state: processing status, upload reason and review, with both ids defaulting
 * to 1.
 */
package com.jalderex.jobs.feature.profile.storage

data class CvStatusEntity(
    val id: Int = 1,
    val userProfileId: Int = 1,
    val cvStatus: CvProcessingState,
    val uploadCvReason: CvUploadReason,
    val cvReview: CvReview,
)
