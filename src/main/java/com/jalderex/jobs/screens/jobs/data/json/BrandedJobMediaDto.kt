/*
 * One item of the branded job media gallery; both URLs may be null.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandedJobMediaDto(
    val imageUrl: String?,
    val videoEmbedUrl: String?
)
