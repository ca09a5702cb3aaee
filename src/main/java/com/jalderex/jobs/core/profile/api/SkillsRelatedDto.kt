/*
 * Holds the related-skills response: a required list of skills plus optional metadata that
 * defaults to an empty list.
 */
package com.jalderex.jobs.core.profile.api

import com.jalderex.jobs.core.profile.Skill
import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkillsRelatedDto(
	val result: List<Skill>,
	val metaData: List<MetaData> = emptyList()
)
