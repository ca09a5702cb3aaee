/*
 * A Moshi-parsed response that wraps a single search criteria DTO in its result field.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCriteriaResponse(
    val result: SearchCriteriaDto,
)
