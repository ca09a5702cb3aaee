/*
 * Sends raw feedback text and exposes a maximum length for it.
 */
package com.jalderex.jobs.feature.feedback.send

interface FeedbackSender {
    suspend fun send(rawText: String): SendFeedbackResult

    val maxLength: Int
}
