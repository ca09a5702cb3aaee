/*
 * Skill check failures: none given or too many; there is no valid case.
 */
package com.jalderex.jobs.feature.profile

sealed class SkillsValidationResult {

    object SkillsEmpty : SkillsValidationResult()

    object SkillsTooMany : SkillsValidationResult()
}
