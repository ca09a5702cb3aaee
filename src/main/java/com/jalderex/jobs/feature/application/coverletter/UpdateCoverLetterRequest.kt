/*
 * Moshi-serialized request body holding the cover letter text, which may be null.
 */
package com.jalderex.jobs.feature.application.coverletter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateCoverLetterRequest(
    val coverLetterText: String?,
)
