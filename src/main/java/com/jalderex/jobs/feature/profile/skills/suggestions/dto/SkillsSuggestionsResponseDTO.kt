/*
 * Carries a result list of strings and a metaData list that falls back to empty when not supplied.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkillsSuggestionsResponseDTO(
    val result: List<String>,
    val metaData: List<MetaData> = emptyList()
)
