package com.jalderex.jobs.feature.jobs.actions.data.api

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

/**
 * Both fields are required when parsing; metaData may be an empty list but not null.
 */
@JsonClass(generateAdapter = true)
data class UserActionResponse(
    val metaData: List<MetaData>,
    val result: Int
)
