/*
 * Holds an institution whose id and name may each be absent or null.
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Institution(
    val id: Int?,
    val name: String?,
)
