package com.jalderex.jobs.feature.education.domain.usecase.validation

import com.jalderex.jobs.feature.education.data.config.EducationSyncConfig

class InstitutionValidatorImpl(
    private val institutionValidationConfig: EducationSyncConfig
) : DatesValidator {

    /**
     * The Blank check runs first, so a missing institution with a start date reports Blank rather
     * than a length error.
     */
    override fun validateInstitution(institution: String?, fromDate: String?): InstitutionValidationResult {
        val maxValidationError = institutionValidationConfig.institutionMaxLength
        // The institution is required once the other field has been filled in
        return if (institution.isNullOrBlank() && !fromDate.isNullOrBlank()) {
            InstitutionValidationResult.Blank
        } else if (institution !== null && institution.length > maxValidationError) {
            InstitutionValidationResult.TooManyCharacters(maxValidationError)
        } else {
            InstitutionValidationResult.Valid
        }
    }
}
