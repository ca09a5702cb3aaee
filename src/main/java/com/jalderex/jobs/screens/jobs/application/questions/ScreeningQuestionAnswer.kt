/*
 * Parcelable pair of a screening question id and its true/false answer.
 */
package com.jalderex.jobs.screens.jobs.application.questions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreeningQuestionAnswer(
    val questionId: Long,
    val answer: Boolean
) : Parcelable
