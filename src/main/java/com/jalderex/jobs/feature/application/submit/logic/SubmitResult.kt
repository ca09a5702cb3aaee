package com.jalderex.jobs.feature.application.submit.logic

/**
 * Failures carry no data; only Success holds a nullable URL and a count. NotEligible stands for
 * a network failure and ApplicationClosed for a 409 (already applied).
 */
sealed class SubmitResult {
    sealed class Failure : SubmitResult() {
        object ApplicationClosed : Failure()
        object NotEligible : Failure()
        object GenericError : Failure()
    }

    data class Success(
        val externalJobUrl: String?,
        val totalApplicationsCount: Int
    ) : SubmitResult()
}
