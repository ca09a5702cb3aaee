/*
 * Describes the CV upload slot: awaiting upload, processing, or holding a named CV with a
 * letter-required flag.
 */
package com.jalderex.jobs.components.compose.common.cv.model

sealed interface CvUploadState {

    data object Upload : CvUploadState

    data object Processing : CvUploadState

    data class Present(
        val cvName: String,
        val isLetterRequired: Boolean = false,
    ) : CvUploadState
}
