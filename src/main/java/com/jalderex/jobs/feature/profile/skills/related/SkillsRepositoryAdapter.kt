/*
 * Adapts a ProfileSkillsStore to the RelatedSkillsFetcher interface by forwarding
 * fetchRelatedSkills and returning the store's SkillsResult as it comes.
 */
package com.jalderex.jobs.feature.profile.skills.related

import com.jalderex.jobs.feature.profile.userprofile.ProfileSkillsStore
import com.jalderex.jobs.feature.profile.userprofile.SkillsResult

class SkillsRepositoryAdapter(
    private val skillsRepository: ProfileSkillsStore
) : RelatedSkillsFetcher {
    override suspend fun fetchRelatedSkills(): SkillsResult {
        return skillsRepository.fetchRelatedSkills()
    }
}
