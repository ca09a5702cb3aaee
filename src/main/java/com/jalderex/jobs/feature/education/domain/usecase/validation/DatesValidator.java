package com.jalderex.jobs.feature.education.domain.usecase.validation;

public interface DatesValidator {
    /**
     * Both values arrive as unparsed strings, so the implementation handles blanks.
     */
    InstitutionValidationResult validateInstitution(String institution, String previousInstitution);
}
