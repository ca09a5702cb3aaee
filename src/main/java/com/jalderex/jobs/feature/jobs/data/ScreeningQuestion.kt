/*
 * Parcelable question linked to a job, with its type telling killer from regular.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreeningQuestion (
  val jobId: Long,
  val id: Long,
  val question: String,
  val type: ScreeningQuestionType,
) : Parcelable
