/*
 * Holds a subject with a required id and an optional name and grade.
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subject(
    val id: Int,
    val name: String?,
    val grade: Grade?,
)
