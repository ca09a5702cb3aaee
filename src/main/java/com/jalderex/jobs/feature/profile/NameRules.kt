/*
 * Supplies one compiled Pattern through phoneNumberRegex, for callers to match against.
 */
package com.jalderex.jobs.feature.profile

import java.util.regex.Pattern

interface NameRules {
    fun phoneNumberRegex(): Pattern
}
