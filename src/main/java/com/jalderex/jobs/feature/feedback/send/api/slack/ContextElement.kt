/*
 * Moshi-serialized Slack context block with an optional list of child elements that defaults to
 * null.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextElement(val elements: List<SlackElement>? = null) : SlackElement
