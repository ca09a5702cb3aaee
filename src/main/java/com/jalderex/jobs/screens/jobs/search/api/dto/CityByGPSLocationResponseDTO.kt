/*
 * The city lookup response: a nullable result string plus metadata that defaults to an empty list.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityByGPSLocationResponseDTO(
    val result: String?,
    val metaData: List<MetaData> = emptyList(),
)
