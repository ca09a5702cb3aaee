package com.jalderex.jobs.feature.profile;

import java.util.regex.Pattern;

public interface NameRules {
    /**
     * Supplies one compiled Pattern for name values.
     */
    Pattern getNameRegex();
}
