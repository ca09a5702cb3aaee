/*
 * A Slack divider block with no fields, serialized by a Moshi-generated adapter.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DividerElement : SlackElement
