package com.jalderex.jobs.feature.education.domain.usecase.validation;

public interface DatesValidator {
    /**
     * Both dates arrive as unparsed strings, so the implementation handles format and blanks.
     */
    InstitutionValidationResult validateDates(String startDate, String endDate);
}
