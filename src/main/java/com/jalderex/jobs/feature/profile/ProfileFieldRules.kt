/*
 * One Pattern plus the minimum and maximum lengths of first and last names.
 */
package com.jalderex.jobs.feature.profile

import java.util.regex.Pattern

interface ProfileFieldRules {
    val pattern: Pattern
    val maxFirstNameLength: Long
    val minFirstNameLength: Long
    val maxLastNameLength: Long
    val minLastNameLength: Long
}
