/*
 * Result of loading skills: the skill list on success, or a network or unknown failure.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.Skill

sealed class SkillsResult {
    data class SkillsSuccess(val listSkills: List<Skill>) : SkillsResult()

    sealed class SkillsFailure : SkillsResult() {
        object SkillsNetworkError : SkillsFailure()
        object SkillsUnknownError : SkillsFailure()
    }
}
