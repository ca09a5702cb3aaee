/*
 * Holds a list of Skill results plus a MetaData list that defaults to empty when absent.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.jalderex.jobs.feature.profile.Skill
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkillsRelatedDto(val result: List<Skill>, val metaData: List<MetaData> = emptyList())
