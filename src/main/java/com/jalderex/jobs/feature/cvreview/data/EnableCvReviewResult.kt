package com.jalderex.jobs.feature.cvreview.data

/**
 * Success is returned only after the remote request and the local save both succeed. HttpError
 * stands for a network failure; NetworkError for any other failure, a failed save included.
 */
sealed class EnableCvReviewResult {

    object Success : EnableCvReviewResult()

    sealed class Failure : EnableCvReviewResult() {

        object NetworkError : Failure()

        object HttpError : Failure()
    }
}
