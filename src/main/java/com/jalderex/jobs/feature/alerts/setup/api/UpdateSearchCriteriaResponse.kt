/*
 * Holds the update call's result number and metadata list; @JsonClass makes Moshi load
 * UpdateSearchCriteriaResponseJsonAdapter for this class.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSearchCriteriaResponse(
    val result: Long,
    val metaData: List<MetaData>,
)
