/*
 * Moshi-serialized reply to one screening question: an id and a boolean answer.
 */
package com.jalderex.jobs.feature.application.submit.logic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreeningAnswerDto(
    val id: Long,
    val userAnswer: Boolean
)
