package com.jalderex.jobs.feature.profile

import java.util.regex.Pattern

interface ProfileFieldRules {
    val pattern: Pattern
    val maxFirstNameLength: Long
    val maxLength: Long
    val minAge: Long
    val maxAge: Long
}
