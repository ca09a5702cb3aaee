package com.jalderex.jobs.feature.cvreview.data

/**
 * Success is returned only after the remote request and the local save both succeed. NetworkError
 * stands for a network failure; HttpError for any other failure, a failed save included.
 */
sealed class EnableCvReviewResult {

    object Success : EnableCvReviewResult()

    sealed class Failure : EnableCvReviewResult() {

        object HttpError : Failure()

        object NetworkError : Failure()
    }
}
