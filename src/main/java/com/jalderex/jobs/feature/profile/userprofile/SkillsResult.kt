package com.jalderex.jobs.feature.profile.userprofile

/**
 * Skills on success; failures split into network and unknown errors.
 */
sealed class SkillsResult {
    data class Success(val listSkills: List<Any>) : SkillsResult()

    sealed class SkillsFailure : SkillsResult() {
        object SkillsNetworkError : SkillsFailure()
        object SkillsUnknownError : SkillsFailure()
    }
}
