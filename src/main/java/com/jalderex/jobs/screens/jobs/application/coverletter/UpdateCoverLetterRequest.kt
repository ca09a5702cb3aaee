/*
 * Request body that carries the edited cover letter text, which may be null.
 */
package com.jalderex.jobs.screens.jobs.application.coverletter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateCoverLetterRequest(
    val coverLetterText: String?
)
