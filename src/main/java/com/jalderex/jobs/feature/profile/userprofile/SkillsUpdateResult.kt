package com.jalderex.jobs.feature.profile.userprofile

/**
 * SkillsEmpty is its own case, apart from Success carrying a list.
 */
sealed class SkillsUpdateResult {
    data class Success(val listSkills: List<Any>) : SkillsUpdateResult()
    object SkillsEmpty : SkillsUpdateResult()
}
