/*
 * Job-preference fields that are all nullable, so JSON decoding leaves any absent or null key as
 * null; minimumSalaryType is a PeriodType and sectors are a list of integers.
 */
package com.jalderex.jobs.feature.lookingfor.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LookingFor (
  val permanentWork: Boolean?,
  val tempWork: Boolean?,
  val contractWork: Boolean?,
  val fullTimeWork: Boolean?,
  val partTimeWork: Boolean?,
  val minimumSalaryValue: Double?,
  val minimumSalaryType: PeriodType?,
  val isGraduate: Boolean?,
  val preferredJobTitle: String?,
  val preferredSectors: List<Int>?,
  val preferredWorkLocations: List<String>?,
  val recommendationRelevancy: Int?,
  val autoUpdate: Boolean?
)
