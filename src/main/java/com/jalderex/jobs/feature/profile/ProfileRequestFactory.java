package com.jalderex.jobs.feature.profile;

/**
 * Four synchronous builders, each returning a NameValidationResult from string input.
 */
public interface ProfileRequestFactory {
    NameValidationResult forLabel(String label);

    NameValidationResult forPair(String first, String second);

    NameValidationResult forRange(String from, String to);

    NameValidationResult forTitle(String title);
}
