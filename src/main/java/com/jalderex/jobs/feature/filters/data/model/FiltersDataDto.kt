/*
 * Filter search result: total job count plus an optional sector list.
 */
package com.jalderex.jobs.feature.filters.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiltersDataDto(
    val jobsCount: Int,
    val sectors: List<SectorDto>?
)
