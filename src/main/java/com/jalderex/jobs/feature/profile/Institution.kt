/*
 * Moshi JSON model of an institution with optional id and name.
 */
package com.jalderex.jobs.feature.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Institution(
    val id: Int?,
    val name: String?
)
