/*
 * Converts between the stored CV entity and CvStatusData; only the entity carries the review.
 */
package com.jalderex.jobs.feature.profile.storage

import com.jalderex.jobs.feature.profile.cv.CvStatusData

/**
 * With nothing stored (null receiver), status and reason become EMPTY.
 */
fun CvStatusEntity?.toCvState(): CvStatusData {
    return  CvStatusData(
        cvStatus = this?.cvStatus ?: CvProcessingState.EMPTY,
        uploadCvReason = this?.uploadCvReason ?: CvUploadReason.EMPTY,
    )
}

/**
 * The review must come from the caller.
 */
fun CvStatusData.toCvStatusEntity(cvReview: CvReview): CvStatusEntity {
    return CvStatusEntity(
        cvStatus = this.cvStatus,
        uploadCvReason = this.uploadCvReason,
        cvReview = cvReview
    )
}
