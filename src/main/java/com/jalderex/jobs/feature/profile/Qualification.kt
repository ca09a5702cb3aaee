/*
 * JSON model pairing an optional qualification type with a description.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Qualification(
  val type: QualificationType?,
  val description: String?
)
