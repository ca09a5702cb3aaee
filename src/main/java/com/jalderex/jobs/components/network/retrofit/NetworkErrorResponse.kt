/*
 * Error body data with five optional fields, each defaulting to null, so any subset of them
 * decodes.
 */
package com.jalderex.jobs.components.network.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkErrorResponse(
    val errorType: String? = null,
    val errorCode: Int? = null,
    val errorDetails: String? = null,
    val reason: String? = null,
    val message: String? = null
)
