/*
 * Describes one education entry; every field may be null and subjects defaults to null when
 * omitted.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Education(
    val startedOn: Date?,
    val finishedOn: Date?,
    val qualification: Qualification?,
    val institution: Institution?,
    val subjects: List<Subject>? = null,
)
