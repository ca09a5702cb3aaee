package com.jalderex.jobs.feature.feedback.send.api

/**
 * Why the user sent the feedback; the wire value is the constant's name.
 */
enum class FeedbackReason {
    WILLINGLY
}
