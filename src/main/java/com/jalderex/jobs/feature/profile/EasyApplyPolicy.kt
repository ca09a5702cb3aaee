/*
 * Maps an experience result to a skills result: only ExperienceTooShort with the constructor flag
 * set gives SkillsEmpty, and every other case gives SkillsTooMany.
 */
package com.jalderex.jobs.feature.profile

class EasyApplyPolicy(private val easyApplyEnabled: Boolean) : ProfileFactory {
    override fun validateEligibility(state: ExperienceValidationResult): SkillsValidationResult =
        if (state is ExperienceValidationResult.ExperienceTooShort && isEasyApplyEnabled) {
            SkillsValidationResult.SkillsEmpty
        } else {
            SkillsValidationResult.SkillsTooMany
        }

    override val isEasyApplyEnabled: Boolean get() = easyApplyEnabled
}
