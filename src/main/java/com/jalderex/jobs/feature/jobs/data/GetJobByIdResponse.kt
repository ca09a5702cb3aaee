/*
 * Moshi generates this JSON adapter, and because metaData and result are nullable, either one may
 * be absent.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetJobByIdResponse(
    val metaData: List<MetaData>?,
    val result: Job?
)
