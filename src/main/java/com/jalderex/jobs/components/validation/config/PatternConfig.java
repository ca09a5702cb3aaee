package com.jalderex.jobs.components.validation.config;

public interface PatternConfig {
    /**
     * A plain String; nothing here checks that it compiles as a pattern.
     */
    String getPattern();
}
