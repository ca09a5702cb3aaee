/*
 * JSON model of a skill with a required id, optional name.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Skill(
  val id: Int,
  val name: String?
)
