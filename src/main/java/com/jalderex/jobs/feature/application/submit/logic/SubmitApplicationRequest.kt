/*
 * Body sent when submitting an application; the cover letter and the answers may be null, and
 * sourceId is 26 unless a caller passes another value.
 */
package com.jalderex.jobs.feature.application.submit.logic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitApplicationRequest(
    val coverLetter: String?,
    val screeningAnswers: List<ScreeningAnswerDto>?,
    val sourceId: Int = 26
)
