package com.jalderex.jobs.feature.profile

interface ProfileFactory {
    val isEasyApplyEnabled: Boolean

    fun create(state: ExperienceValidationResult): SkillsValidationResult
}
