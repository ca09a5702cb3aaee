/*
 * Implements SkillsRepository by delegating to ProfileSkillsStore. loadSkills forwards to
 * loadSkills and saveSkills forwards to updateSkills, with no caching or mapping added.
 */
package com.jalderex.jobs.feature.profile.skills

import com.jalderex.jobs.feature.profile.userprofile.ProfileSkillsStore

class SkillsDataSourceImpl(
    private val skillsRepository: ProfileSkillsStore
) : SkillsRepository {
    override suspend fun loadSkills() =
        skillsRepository.loadSkills()
    override suspend fun saveSkills(skills: List<String>) =
        skillsRepository.updateSkills(skills)
}
