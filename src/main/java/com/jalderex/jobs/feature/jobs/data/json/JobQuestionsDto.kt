/*
 * Carries one question attached to a job; Moshi generates its JSON adapter from @JsonClass.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobQuestionsDto(
    val jobId: Long,
    val id: Long,
    val question: String,
    val isExpectedAnswer: Boolean,
    val isKiller: Boolean,
)
