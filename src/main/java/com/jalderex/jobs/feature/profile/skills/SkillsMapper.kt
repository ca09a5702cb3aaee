/*
 * Declares separate checks for the number of skills and for their names.
 */
package com.jalderex.jobs.feature.profile.skills

interface SkillsMapper {
    fun validateSkillsCount(count: Int): SkillsCountValidationResult

    fun validateSkillNames(skills: List<String>): SkillNameValidationResult
}
