/*
 * A job skill record, read and written by JobSkillDtoJsonAdapter.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobSkillDto(
    val id: Int,
    val name: String,
    val isInCandidateSkills: Boolean,
)
