package com.jalderex.jobs.feature.cv.preview

/**
 * On success returns a path where cv file was stored and file name
 */
sealed class CvSaveResult {
    sealed class CvSaveFailure : CvSaveResult() {
        object GenericSaveFailure : CvSaveFailure()
        /**
         * Returned only for NetworkResponse.Failure.NetworkError.
         */
        object NetworkSaveFailure : CvSaveFailure()
    }
    /**
     * path is the directory; the file sits inside it under fileName.
     */
    data class SuccessfullySaved(
        val path: String,
        val fileName: String
    ) : CvSaveResult()
}
