package com.jalderex.jobs.feature.application.submit

/**
 * The CV as the submit sheet shows it: none yet, on its way up, being processed, or ready with its
 * file name.
 */
sealed interface CvState {
    data object Empty : CvState
    data object Uploading : CvState
    data object Processing : CvState
    data class Uploaded(val fileName: String) : CvState
}
