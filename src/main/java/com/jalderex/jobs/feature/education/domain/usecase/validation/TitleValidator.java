package com.jalderex.jobs.feature.education.domain.usecase.validation;

public interface TitleValidator {
    /**
     * A plain synchronous check that returns a GradeDescriptionValidationResult for the title.
     */
    GradeDescriptionValidationResult validateTitle(String title);
}
