/*
 * Models a cover letter that is either absent or present with text. fromText treats null, empty
 * and whitespace-only input as Absent, and getTextOrNull maps Absent back to null.
 */
package com.jalderex.jobs.feature.application.coverletter

sealed class CoverLetterOption {
    data object Absent : CoverLetterOption()
    data class Present(val text: String) : CoverLetterOption()

    fun getTextOrNull() =
        when (this) {
            CoverLetterOption.Absent -> null
            is CoverLetterOption.Present -> text
        }

    companion object {
        fun fromText(text: String?) =
            if (text.isNullOrBlank()) {
                Absent
            } else {
                Present(text)
            }
    }
}
