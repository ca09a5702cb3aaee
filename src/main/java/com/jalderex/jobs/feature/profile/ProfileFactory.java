package com.jalderex.jobs.feature.profile;

public interface ProfileFactory {
    /**
     * Builds a SkillsValidationResult from an ExperienceValidationResult, synchronously.
     */
    SkillsValidationResult create(ExperienceValidationResult experienceValidationResult);
}
