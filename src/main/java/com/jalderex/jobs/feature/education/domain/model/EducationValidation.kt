package com.jalderex.jobs.feature.education.domain.model

import com.jalderex.jobs.feature.education.domain.usecase.validation.GradeDescriptionValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.InstitutionValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult

data class EducationValidation(
    val institutionValidation: InstitutionValidationResult =
        InstitutionValidationResult.Blank,

    val subjectValidation: Map<String, SubjectValidationResult> = emptyMap(),

    val gradeDescriptionValidation: GradeDescriptionValidationResult =
        GradeDescriptionValidationResult.Empty
) {
    /**
     * Passes only when each result equals its default: institution Blank, every subject Blank and
     * grade description Empty. An empty subject map passes.
     */
    fun isValid(): Boolean {
        val validationPassed = institutionValidation == InstitutionValidationResult.Blank &&
                subjectValidation.values.all { it == SubjectValidationResult.Blank } &&
                gradeDescriptionValidation == GradeDescriptionValidationResult.Empty

        return validationPassed
    }
}
