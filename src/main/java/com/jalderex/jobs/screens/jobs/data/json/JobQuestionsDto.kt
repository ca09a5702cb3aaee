/*
 * Holds one job application question, the job it belongs to and two flags.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobQuestionsDto(
    val jobId: Long,
    val id: Long,
    val question: String,
    val isExpectedAnswer: Boolean,
    val isKiller: Boolean,
)
