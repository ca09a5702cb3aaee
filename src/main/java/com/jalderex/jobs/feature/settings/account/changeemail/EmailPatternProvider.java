/*
 * Supplies a compiled regex Pattern; implementations decide what it matches.
 */
package com.jalderex.jobs.feature.settings.account.changeemail;

import java.util.regex.Pattern;

public interface EmailPatternProvider {
    Pattern getEmailPattern();
}
