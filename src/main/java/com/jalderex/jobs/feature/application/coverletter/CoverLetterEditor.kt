/*
 * A suspend save of a cover letter draft, plus the maximum allowed length of the letter.
 */
package com.jalderex.jobs.feature.application.coverletter

interface CoverLetterEditor {
    suspend fun saveDraft(coverLetter: CoverLetterOption): UseCaseResult

    fun getMaxLength(): Int
}
