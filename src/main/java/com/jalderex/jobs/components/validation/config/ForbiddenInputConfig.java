package com.jalderex.jobs.components.validation.config;

public interface ForbiddenInputConfig {
    /**
     * Single accessor. Nullability of the returned value is not declared here.
     */
    ForbiddenInput getForbiddenInput();
}
