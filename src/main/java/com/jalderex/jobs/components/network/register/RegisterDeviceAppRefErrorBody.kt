/*
 * reason is nullable, so a missing key or a JSON null yields null.
 */
package com.jalderex.jobs.components.network.register

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceAppRefErrorBody(
    val reason: String?
)
