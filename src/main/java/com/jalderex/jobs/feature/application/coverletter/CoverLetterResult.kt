/*
 * Parcelable wrapper for saved cover letter text, returned through setResultAndPop.
 */
package com.jalderex.jobs.feature.application.coverletter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoverLetterResult(
    val coverLetter: String = "",
) : Parcelable
