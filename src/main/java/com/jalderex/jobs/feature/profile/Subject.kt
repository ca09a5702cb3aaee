/*
 * JSON model of a subject: required id, optional name and grade.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subject(
  val id: Int,
  val name: String?,
  val grade: Grade?
)
