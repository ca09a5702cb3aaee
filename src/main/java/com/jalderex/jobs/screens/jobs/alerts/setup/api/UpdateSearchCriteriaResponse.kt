/*
 * Holds the reply to a criteria update: a required numeric result and a required MetaData list.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSearchCriteriaResponse(
    val result: Long,
    val metaData: List<MetaData>,
)
