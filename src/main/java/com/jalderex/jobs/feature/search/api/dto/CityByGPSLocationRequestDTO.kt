/*
 * Moshi request body carrying a latitude and longitude pair.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityByGPSLocationRequestDTO(
    val latitude: Double,
    val longitude: Double
)
