/*
 * JSON body with one non-null flag, sent by AutoUpdateApi.
 */
package com.jalderex.jobs.feature.lookingfor.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoUpdate(
  val autoUpdate: Boolean
)
