/*
 * Moshi-serialized education entry: all fields are nullable, and only subjects has a default
 * (null).
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Education(
  val startedOn: Date?,
  val finishedOn: Date?,
  val qualification: Qualification?,
  val institution: Institution?,
  val subjects: List<Subject>? = null
)
