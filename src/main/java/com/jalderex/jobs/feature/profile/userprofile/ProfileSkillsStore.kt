package com.jalderex.jobs.feature.profile.userprofile

import kotlinx.coroutines.flow.Flow

/**
 * fetchRelatedSkills fetches the related (suggested) skills; load and update act on the profile's skills.
 */
interface ProfileSkillsStore {
    suspend fun fetchRelatedSkills(): SkillsResult

    suspend fun loadSkills(): Flow<SkillsUpdateResult>

    suspend fun updateSkills(skills: List<String>): ProfileSectionState
}
