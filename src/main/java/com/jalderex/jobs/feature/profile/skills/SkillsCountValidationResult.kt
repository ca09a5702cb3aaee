/*
 * Result of checking the skill count. TooManySkills carries how many skills exceed the limit.
 */
package com.jalderex.jobs.feature.profile.skills

sealed class SkillsCountValidationResult {
    object WithinLimit : SkillsCountValidationResult()
    data class TooManySkills(val skillsAboveLimit: Long) : SkillsCountValidationResult()
}
