/*
 * Moshi-serialized education edit: the Education fields plus originalSubjectIds; subjects and
 * originalSubjectIds both default to null.
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class EducationUpdate(
  val startedOn: Date?,
  val finishedOn: Date?,
  val qualification: Qualification?,
  val institution: Institution?,
  val subjects: List<Subject>? = null,
  val originalSubjectIds: List<Int>? = null,
)
