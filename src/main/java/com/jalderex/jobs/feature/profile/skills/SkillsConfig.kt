package com.jalderex.jobs.feature.profile.skills

import java.util.regex.Pattern

interface SkillsConfig {
    val skillPattern: Pattern

    fun getCacheTtl(): Long

    fun getRetryDelay(): Long
}
