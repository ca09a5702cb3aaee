package com.jalderex.jobs.feature.profile.skills;

import java.util.regex.Pattern;

/**
 * The two long values carry no unit in their type; check callers.
 */
public interface SkillsConfig {
    Pattern getSkillPattern();

    long getCacheTtl();

    long getRetryDelay();
}
