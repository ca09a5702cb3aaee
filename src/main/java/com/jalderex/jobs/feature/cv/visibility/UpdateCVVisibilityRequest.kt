/*
 * JSON body for the visibility update, serialized by the Moshi-generated adapter.
 */
package com.jalderex.jobs.feature.cv.visibility

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateCVVisibilityRequest(
    val isVisibleForSearch: Boolean
)
