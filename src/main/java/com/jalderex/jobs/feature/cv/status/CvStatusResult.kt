package com.jalderex.jobs.feature.cv.status

/**
 * Outcome of a CV status check: Success subtypes give the CV's processing state, while Failure
 * subtypes separate network errors from other errors.
 */
sealed class CvStatusResult {
    sealed class Success : CvStatusResult() {
        object DoesNotExist : Success()

        object ReadyToSubmit : Success()

        object ProcessingFailed : Success()
        object ProcessingInProgress : Success()
    }

    sealed class Failure : CvStatusResult() {
        object NetworkError : Failure()
        object OtherError : Failure()
    }
}
