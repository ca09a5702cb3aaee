/*
 * Response holding the resolved city name, which may be null, plus metadata that defaults to an
 * empty list.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityByGPSLocationResponseDTO(
    val result: String?,
    val metaData: List<MetaData> = emptyList()
)
