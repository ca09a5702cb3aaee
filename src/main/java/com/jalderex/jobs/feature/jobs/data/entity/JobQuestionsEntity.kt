/*
 * Holds one question tied to a job by jobId, with two flags.
 */
package com.jalderex.jobs.feature.jobs.data.entity

data class JobQuestionsEntity(
    val jobId: Long,
    val id: Long,
    val question: String,
    val isExpectedAnswer: Boolean,
    val isKiller: Boolean,
)
