/*
 * platform falls back to "android" when omitted, in code or in JSON.
 */
package com.jalderex.jobs.components.network.register

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterParams(
  val deviceAppRef: String,
  val platform: String = "android"
)
