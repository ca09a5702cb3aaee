/*
 * Holds a ReviewRepository and exposes it as a ReviewContent, with no body of its own.
 */
package com.jalderex.jobs.feature.feedback.review

class ReviewMechanismAdapter(
    private val askUserForReviewMechanism: ReviewRepository
) : ReviewContent
