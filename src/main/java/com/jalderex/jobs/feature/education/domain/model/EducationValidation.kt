package com.jalderex.jobs.feature.education.domain.model

import com.jalderex.jobs.feature.education.domain.usecase.validation.GradeDescriptionValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.InstitutionValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult

data class EducationValidation(
    val institutionValidation: InstitutionValidationResult =
        InstitutionValidationResult.Valid,

    val subjectValidation: Map<String, SubjectValidationResult> = emptyMap(),

    val gradeDescriptionValidation: GradeDescriptionValidationResult =
        GradeDescriptionValidationResult.Empty
) {
    /**
     * Passes only when each result equals its default: institution Valid, every subject Valid and
     * grade description Empty. An empty subject map passes.
     */
    fun isValid(): Boolean {
        val validationPassed = institutionValidation == InstitutionValidationResult.Valid &&
                subjectValidation.values.all { it == SubjectValidationResult.Valid } &&
                gradeDescriptionValidation == GradeDescriptionValidationResult.Empty

        return validationPassed
    }
}
