/*
 * Parcelable question kinds: a killer question holds its expected yes/no answer, a regular one
 * holds nothing.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ScreeningQuestionType : Parcelable {

  @Parcelize
  data class Killer(val expectedAnswer: Boolean) : ScreeningQuestionType()

  @Parcelize
  object Regular : ScreeningQuestionType()
}
