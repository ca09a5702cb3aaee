/*
 * Top-level body from FiltersApi: the result plus a required metadata list.
 */
package com.jalderex.jobs.feature.filters.data.model

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FiltersDataResponse(
    val result: FiltersDataDto,
    val metaData: List<MetaData>
)
