/*
 * Holds a skills-suggestion response: a required list of strings, plus metadata that falls back to
 * an empty list when the JSON leaves it out.
 */
package com.jalderex.jobs.screens.manage.profile.skills.suggestions.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class SkillsSuggestionsResponseDTO(
    val result: List<String>,
    val metaData: List<MetaData> = listOf()
)
