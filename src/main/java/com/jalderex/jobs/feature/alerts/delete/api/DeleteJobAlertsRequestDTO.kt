/*
 * A request body serialised by a Moshi-generated adapter that carries a list of numeric ids.
 */
package com.jalderex.jobs.feature.alerts.delete.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteJobAlertsRequestDTO(
    val ids: List<Long>,
)
