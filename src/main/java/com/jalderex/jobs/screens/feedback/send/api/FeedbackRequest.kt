/*
 * Holds the feedback payload that FeedbackRequestJsonAdapter reads and writes as JSON, with
 * isBetaTesting and userId defaulted when omitted.
 */
package com.jalderex.jobs.screens.feedback.send.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequest(
    val deviceName: String,
    val deviceModel: String,
    val userFeedback: String,
    val userFeedbackType: UserFeedbackType,
    val isBetaTesting: Boolean = true,
    val searchCriteria: String,
    val userId: String = "not implemented",
)
