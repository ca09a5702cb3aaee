/*
 * One sector in a filter result: id, optional name and job count.
 */
package com.jalderex.jobs.feature.filters.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectorDto(
    val id: Int,
    val name: String?,
    val jobsCount: Int
)
