/*
 * Pairs an integer index with a country name for JSON transfer.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryDTO(
    val index: Int,
    val name: String
)
