/*
 * Branded job info read from JSON; each field may be null or absent.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandedJobInfoDto(
    val bannerColourHex: String?,
    val bannerUrl: String?,
    val mediaGallery: List<BrandedJobMediaDto>?
)
