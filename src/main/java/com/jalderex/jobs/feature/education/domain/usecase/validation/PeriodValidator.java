package com.jalderex.jobs.feature.education.domain.usecase.validation;

public interface PeriodValidator {
    /**
     * Both values come in as raw strings; the check is synchronous and does not suspend.
     */
    SubjectValidationResult validateSubject(String subject, String previousSubject);
}
