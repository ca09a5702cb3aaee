/*
 * Result of a skills update: the updated list, or SkillsEmpty, which carries no list.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.Skill

sealed class SkillsUpdateResult {
    data class SkillsUpdateSuccess(val listSkills: List<Skill>) : SkillsUpdateResult()
    object SkillsEmpty : SkillsUpdateResult()
}
