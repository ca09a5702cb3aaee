/*
 * Mirrors Education with an extra optional list of original subject ids, whose elements may
 * themselves be null.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class EducationUpdate(
    val startedOn: Date?,
    val finishedOn: Date?,
    val qualification: Qualification?,
    val institution: Institution?,
    val subjects: List<Subject>? = null,
    val originalSubjectIds: List<Int?>? = null,
)
