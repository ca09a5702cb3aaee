package com.jalderex.jobs.feature.profile

/**
 * Every skill made this way gets id -1, so such skills share an id.
 */
fun String.toSkill() = Skill(name = this, id = -1)

/**
 * Makes skills from their names, for callers that name the factory.
 */
object SkillFactory {
    fun fromName(name: String): Skill = name.toSkill()
}
