/*
 * The result of askForReviewIfDue: Prompted once the review flow launched, otherwise Skipped.
 */
package com.jalderex.jobs.feature.feedback.review

sealed class ReviewDecision {
    object Skipped : ReviewDecision()
    object Prompted : ReviewDecision()
}
