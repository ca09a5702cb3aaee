package com.jalderex.jobs.feature.profile

import java.util.regex.Pattern

interface ProfileFieldRules {
    val pattern: Pattern
    val maxFirstNameLength: Long
    val minFirstNameLength: Long
    val minAge: Long
    val maxAge: Long
}
