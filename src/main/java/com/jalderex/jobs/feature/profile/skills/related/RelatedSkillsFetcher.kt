/*
 * Declares one suspending fetch that returns its skills as a SkillsResult.
 */
package com.jalderex.jobs.feature.profile.skills.related

import com.jalderex.jobs.feature.profile.userprofile.SkillsResult

interface RelatedSkillsFetcher {
    suspend fun fetchRelatedSkills(): SkillsResult
}
