/*
 * Response body for location validation: a boolean verdict and a metadata list.
 */
package com.jalderex.jobs.components.validation.location

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationValidationResponse(val result: Boolean, val metaData: List<MetaData>)
