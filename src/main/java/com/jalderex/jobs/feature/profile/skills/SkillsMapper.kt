package com.jalderex.jobs.feature.profile.skills

interface SkillsMapper {
    fun validateSkillsCount(count: Int): SkillsCountValidationResult

    fun mapSkills(skills: List<String>): SkillNameValidationResult
}
