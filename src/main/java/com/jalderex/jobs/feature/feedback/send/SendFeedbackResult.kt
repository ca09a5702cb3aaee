/*
 * Outcomes of one send: success, API failure, or a validation error returned before any network
 * call.
 */
package com.jalderex.jobs.feature.feedback.send

sealed class SendFeedbackResult {
    object ResultSuccess : SendFeedbackResult()
    object ResultFailure : SendFeedbackResult()
    sealed class ValidationError : SendFeedbackResult() {
        object Empty : ValidationError()
        data class FeedbackIsTooLong(val maxLength: Int) : ValidationError()
    }
}
