/*
 * Body of the anonymous feedback POST; omitted isBetaTesting or userId take their declared
 * defaults, also when read from JSON.
 */
package com.jalderex.jobs.feature.feedback.send.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequest(
  val deviceName: String,
  val deviceModel: String,
  val userFeedback: String,
  val userFeedbackType: FeedbackReason,
  val isBetaTesting: Boolean = true,
  val searchCriteria: String,
  val userId: String = "not implemented",
)
