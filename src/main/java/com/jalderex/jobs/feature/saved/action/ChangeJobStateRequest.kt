/*
 * Moshi request body carrying the ids of the jobs to change.
 */
package com.jalderex.jobs.feature.saved.action

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeJobStateRequest(
    val ids: List<Long>,
)
