/*
 * Lists the states a CV upload can be shown in, from empty through uploading and processing to
 * success, a network error or another error.
 */
package com.jalderex.jobs.feature.profile.cv

sealed class CvUploadState {

    data object Empty : CvUploadState()

    sealed class Error : CvUploadState() {
        data object NetworkError : Error()
        data object OtherError: Error()
    }

    data object Processing: CvUploadState()

    /**
     * message stays Empty unless the repository sets it by copy when processing ends.
     */
    data class Success(val cvData: CVData, val message: CvProfileState = CvProfileState.Empty): CvUploadState()

    data object Uploading: CvUploadState()
}
