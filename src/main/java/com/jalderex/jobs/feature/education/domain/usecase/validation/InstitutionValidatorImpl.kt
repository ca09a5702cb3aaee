package com.jalderex.jobs.feature.education.domain.usecase.validation

import com.jalderex.jobs.feature.education.data.config.EducationSyncConfig

class InstitutionValidatorImpl(
    private val institutionValidationConfig: EducationSyncConfig
) : DatesValidator {

    /**
     * The Blank check runs first, so a missing institution that had a value reports Blank rather
     * than a length error.
     */
    override fun validateInstitution(institution: String?, previousInstitution: String?): InstitutionValidationResult {
        val maxLength = institutionValidationConfig.institutionMaxLength
        // The institution is required once it has been filled in
        return if (institution.isNullOrBlank() && !previousInstitution.isNullOrBlank()) {
            InstitutionValidationResult.Blank
        } else if (institution !== null && institution.length > maxLength) {
            InstitutionValidationResult.TooManyCharacters(maxLength)
        } else {
            InstitutionValidationResult.Valid
        }
    }
}
