package com.jalderex.jobs.feature.profile.skills

interface SkillsMapper {
    fun findSkillById(count: Int): SkillsCountValidationResult

    fun mapSkills(skills: List<String>): SkillNameValidationResult
}
