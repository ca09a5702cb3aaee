package com.jalderex.jobs.feature.education.domain.usecase.validation

import com.jalderex.jobs.feature.education.data.config.EducationRetryConfig

class SubjectValidatorImpl(
    private val subjectValidationConfig: EducationRetryConfig
) : PeriodValidator {

    /**
     * The Blank check runs first, so a missing subject that had a value reports Blank, never a
     * length error.
     */
    override fun validateSubject(subject: String?, previousSubject: String?): SubjectValidationResult {
        val maxLength = subjectValidationConfig.qualificationTitleMaxLength
        // The subject is required once it has been filled in
        return if (subject.isNullOrBlank() && !previousSubject.isNullOrBlank()) {
            SubjectValidationResult.Blank
        } else if (subject !== null && subject.length > maxLength) {
            SubjectValidationResult.TooManyCharacters(maxLength)
        } else {
            SubjectValidationResult.Valid
        }
    }
}
