/*
 * Checks a grade description against a maximum length that is read from EducationCacheConfig on
 * each call.
 */
package com.jalderex.jobs.feature.education.domain.usecase.validation

import com.jalderex.jobs.feature.education.data.config.EducationCacheConfig

class GradeDescriptionValidatorImpl(
    private val gradeDescriptionValidationConfig: EducationCacheConfig
) : TitleValidator {

    override fun validateGradeDescription(gradeDescription: String?): GradeDescriptionValidationResult {
        val maxLength = gradeDescriptionValidationConfig.gradeDescriptionMaxLength
        return gradeDescription?.let {
            // Null text, blank text and text within the limit all yield Empty. Only non-blank text
            // longer than the limit fails: with a limit of 100, a 101-character description gives
            // TooManyCharacters(100). Blank text longer than the limit still yields Empty.
            if (gradeDescription.isNotBlank().and(gradeDescription.length > maxLength)) {
                GradeDescriptionValidationResult.TooManyCharacters(maxLength)
            } else {
                GradeDescriptionValidationResult.Empty
            }
        } ?: GradeDescriptionValidationResult.Empty
    }
}
