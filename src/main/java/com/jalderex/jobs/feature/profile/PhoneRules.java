package com.jalderex.jobs.feature.profile;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Prefix list, digit limit and pattern are supplied together by implementers.
 */
public interface PhoneRules {
    List getAllowedPrefixes();

    long getMaxDigits();

    Pattern getPhonePattern();
}
