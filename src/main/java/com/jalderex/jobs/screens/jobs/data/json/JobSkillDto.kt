/*
 * Holds a skill's numeric id, its name and a candidate-skill flag, read through a Moshi-generated
 * adapter.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobSkillDto(
    val id: Int,
    val name: String,
    val isInCandidateSkills: Boolean
)
