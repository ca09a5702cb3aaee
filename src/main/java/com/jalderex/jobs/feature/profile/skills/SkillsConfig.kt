/*
 * Declares the skill pattern and two Long limits for name length and skill count.
 */
package com.jalderex.jobs.feature.profile.skills

import java.util.regex.Pattern

interface SkillsConfig {
    val skillPattern: Pattern

    fun getSkillNameMaxLength(): Long

    fun getSkillsMaxCount(): Long
}
