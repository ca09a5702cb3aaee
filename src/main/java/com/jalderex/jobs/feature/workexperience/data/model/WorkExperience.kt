/*
 * Holds one work-experience entry, with every field nullable, so absent JSON keys still decode.
 */
package com.jalderex.jobs.feature.workexperience.data.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class WorkExperience(
  val id: Int?,
  val companyName: String?,
  val jobTitle: String?,
  val startDate: Date?,
  val endDate: Date?,
  val responsibilities: String?,
)
