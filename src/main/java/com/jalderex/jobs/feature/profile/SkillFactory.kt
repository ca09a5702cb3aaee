package com.jalderex.jobs.feature.profile

/**
 * Every skill made this way gets id -1, so such skills share an id.
 */
fun String.toSkill() = Skill(name = this, id = -1)
