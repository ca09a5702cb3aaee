/*
 * Holds the optional banner colour, banner URL and media list for one job.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandedJobInfoDto(
    val bannerColourHex: String?,
    val bannerUrl: String?,
    val mediaGallery: List<BrandedJobMediaDto?>?
)
