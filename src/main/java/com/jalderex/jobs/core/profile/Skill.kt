/*
 * Holds a skill with a required numeric id and an optional name.
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Skill(
    val id: Int,
    val name: String?,
)
