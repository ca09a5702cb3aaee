package com.jalderex.jobs.feature.profile;

import java.util.regex.Pattern;

/**
 * Length and age bounds come as min and max pairs of long values, plus one Pattern.
 */
public interface ProfileFieldRules {
    long getMaxAge();

    long getMaxLength();

    long getMinAge();

    long getMinLength();

    Pattern getPattern();
}
