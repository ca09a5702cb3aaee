/*
 * Outcomes of a CV status check: four Success states for the CV's processing or absence, or a
 * network or other Failure.
 */
package com.jalderex.jobs.screens.manage.cv.status

sealed class CvStatusResult {

    sealed class Success : CvStatusResult() {
        object ReadyToSubmit : Success()
        object ProcessingInProgress : Success()

        object ProcessingFailed : Success()
        object DoesNotExist : Success()
    }

    sealed class Failure : CvStatusResult() {
        object NetworkError : Failure()
        object OtherError : Failure()
    }
}
