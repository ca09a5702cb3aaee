/*
 * Holds an easy-apply flag and maps experience results to skills results.
 */
package com.jalderex.jobs.feature.profile

interface ProfileFactory {
    val isEasyApplyEnabled: Boolean

    fun validateEligibility(state: ExperienceValidationResult): SkillsValidationResult
}
