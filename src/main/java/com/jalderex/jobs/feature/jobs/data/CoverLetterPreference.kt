/*
 * Parcelable enum of three cover letter preferences, so a value can be passed in a Bundle.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CoverLetterPreference() : Parcelable {
    OPTIONAL,
    REQUIRED,
    NONE
}
