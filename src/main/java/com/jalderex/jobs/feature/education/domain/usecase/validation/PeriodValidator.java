package com.jalderex.jobs.feature.education.domain.usecase.validation;

public interface PeriodValidator {
    /**
     * Start and end come in as raw strings; the check is synchronous and does not suspend.
     */
    SubjectValidationResult validatePeriod(String startDate, String endDate);
}
