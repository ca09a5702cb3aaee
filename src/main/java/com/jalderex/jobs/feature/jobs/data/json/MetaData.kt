/*
 * Moshi generates its adapter, and both fields are required non-null strings.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData(
    val key: String,
    val value: String
)
