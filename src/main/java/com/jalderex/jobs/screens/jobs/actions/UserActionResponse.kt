/*
 * Reply to a user action: a list of MetaData entries and an integer result.
 */
package com.jalderex.jobs.screens.jobs.actions

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserActionResponse(
    val metaData: List<MetaData>,
    val result: Int
)
