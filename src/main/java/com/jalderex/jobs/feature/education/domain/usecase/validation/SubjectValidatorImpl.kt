package com.jalderex.jobs.feature.education.domain.usecase.validation

import com.jalderex.jobs.feature.education.data.config.EducationRetryConfig

class SubjectValidatorImpl(
    private val subjectValidationConfig: EducationRetryConfig
) : PeriodValidator {

    /**
     * The Blank check runs first, so a missing subject with a start date reports Blank, never a
     * length error.
     */
    override fun validateSubject(subject: String?, fromDate: String?): SubjectValidationResult {
        val maxValidationError = subjectValidationConfig.qualificationTitleMaxLength
        // The subject is required once the other field has been filled in
        return if (subject.isNullOrBlank() && !fromDate.isNullOrBlank()) {
            SubjectValidationResult.Blank
        } else if (subject !== null && subject.length > maxValidationError) {
            SubjectValidationResult.TooManyCharacters(maxValidationError)
        } else {
            SubjectValidationResult.Valid
        }
    }
}
