/*
 * A Slack section block wrapping one SlackSectionText; Moshi generates its adapter.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlackSection(val text: SlackSectionText) : SlackElement
