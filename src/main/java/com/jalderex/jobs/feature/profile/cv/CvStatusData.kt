/*
 * Pairs the stored CV processing state with the reason an upload was started. The reason defaults
 * to EMPTY when it is not given.
 */
package com.jalderex.jobs.feature.profile.cv

import com.jalderex.jobs.feature.profile.storage.CvProcessingState
import com.jalderex.jobs.feature.profile.storage.CvUploadReason

data class CvStatusData(
    val cvStatus: CvProcessingState,
    val uploadCvReason: CvUploadReason = CvUploadReason.EMPTY
    )
