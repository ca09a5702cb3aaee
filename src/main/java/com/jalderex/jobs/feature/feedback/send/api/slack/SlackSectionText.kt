/*
 * Slack section text block; the type defaults to mrkdwn when it is not given.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlackSectionText(
    val type: String = "mrkdwn",
    val text: String,
)
