/*
 * Holds a qualification's optional type and free-text description.
 */
package com.jalderex.jobs.core.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Qualification(
    val type: QualificationType?,
    val description: String?,
)
