/*
 * Validates a string input and returns a Validation object for it.
 */
package com.jalderex.jobs.components.validation;

public interface ValidationProvider {
    Validation validate(String input);
}
