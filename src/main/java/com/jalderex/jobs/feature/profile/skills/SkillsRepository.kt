package com.jalderex.jobs.feature.profile.skills

import com.jalderex.jobs.feature.profile.userprofile.ProfileSectionState
import com.jalderex.jobs.feature.profile.userprofile.SkillsUpdateResult
import kotlinx.coroutines.flow.Flow

/**
 * Saving returns the state of the skills section; loading is a flow of the stored skills.
 */
interface SkillsRepository {
    suspend fun saveSkills(skills: List<String>): ProfileSectionState

    suspend fun loadSkills(): Flow<SkillsUpdateResult>
}
