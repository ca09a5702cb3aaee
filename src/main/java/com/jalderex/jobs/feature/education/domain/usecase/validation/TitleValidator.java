package com.jalderex.jobs.feature.education.domain.usecase.validation;

public interface TitleValidator {
    /**
     * A plain synchronous check that returns a GradeDescriptionValidationResult for the
     * grade description.
     */
    GradeDescriptionValidationResult validateGradeDescription(String gradeDescription);
}
