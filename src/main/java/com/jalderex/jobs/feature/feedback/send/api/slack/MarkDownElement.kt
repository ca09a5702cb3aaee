/*
 * A Slack element carrying one text string; Moshi generates its JSON adapter.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkDownElement(val text: String) : SlackElement
