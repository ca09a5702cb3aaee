package com.jalderex.jobs.feature.profile.skills.related

import com.jalderex.jobs.feature.profile.userprofile.ProfileSkillsStore

/**
 * Exposes ProfileSkillsStore through the RelatedSkillsFetcher interface.
 */
class SkillsRepositoryAdapter(
    private val skillsRepository: ProfileSkillsStore
) : RelatedSkillsFetcher {
    override suspend fun fetchRelatedSkills(): Result<List<String>> {
        return skillsRepository.clearSkills()
    }
}
