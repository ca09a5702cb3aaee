/*
 * A Moshi-parsed response that wraps the submit result in its result field.
 */
package com.jalderex.jobs.feature.application.submit.logic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitApplicationResponse(
    val result: SubmitApplicationApiResult
)
