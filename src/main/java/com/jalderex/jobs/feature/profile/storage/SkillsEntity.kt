/*
 * Ties an optional skill name to a user profile by id.
 */
package com.jalderex.jobs.feature.profile.storage

data class SkillsEntity(
    val id: Int,
    val userProfileId: Int,
    val name: String?
)
