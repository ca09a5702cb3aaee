/*
 * Adds a skill to a candidate's profile or removes it, then records it against a job. addSkill and
 * removeSkill set the skill's isInCandidateSkills flag. updateJobSkill then rewrites the profile's
 * list of skill names through the skills repository. Only if that succeeds does it save the
 * flagged skill for the job. Repository outcomes are mapped onto SkillUpdateResult.
 */
package com.jalderex.jobs.feature.jobdetails.usecase

import com.jalderex.jobs.feature.jobdetails.usecase.SkillUpdateResult.SkillUpdateFailure
import com.jalderex.jobs.feature.jobdetails.usecase.SkillUpdateResult.SkillUpdated
import com.jalderex.jobs.feature.jobs.data.JobSkillsSource
import com.jalderex.jobs.feature.jobs.data.JobsListAction
import com.jalderex.jobs.feature.jobs.data.Skill
import com.jalderex.jobs.feature.profile.skills.SkillsRepository
import com.jalderex.jobs.feature.profile.userprofile.ProfileSectionState
import com.jalderex.jobs.feature.profile.userprofile.SkillsUpdateResult
import kotlinx.coroutines.flow.first

class SkillUseCaseImpl(
    private val skillsUseCase: SkillsRepository,
    private val jobSkillRepository: JobSkillsSource,
) : JobSkillUseCase {

    /**
     * The flag set here decides whether the name is added to the profile or removed from it, and
     * what is stored for the job.
     */
    override suspend fun addSkill(
        jobId: Long,
        skill: Skill,
    ) = updateJobSkill(jobId, skill.copy(isInCandidateSkills = true))

    override suspend fun removeSkill(
        jobId: Long,
        skill: Skill,
    ) = updateJobSkill(jobId, skill.copy(isInCandidateSkills = false))

    // Adds the skill to or removes it from the profile's skill names, then saves the new list.
    private suspend fun updateProfileSkills(skill: Skill): SkillUpdateResult {
        // Only the first emission of loadSkills is used; SkillsEmpty returns early and nothing is
        // saved.
        return when (val result = skillsUseCase.loadSkills().first()) {
            is SkillsUpdateResult.SkillsUpdateSuccess -> result.listSkills
            SkillsUpdateResult.SkillsEmpty -> return SkillUpdateFailure.ProfileUnavailable
        }
            .mapNotNull { it.name }
            .toMutableSet()
            .apply {
                // Null names are dropped and duplicates merge in the set, which keeps the order in
                // which names first appear. For example, profile [Kotlin, Java] plus Go saves
                // [Kotlin, Java, Go], while adding Kotlin again or removing a name that is absent
                // saves the list unchanged.
                if (skill.isInCandidateSkills) add(skill.name) else remove(skill.name)
            }
            .toList().run {
                saveProfileSkills(this)
            }
    }

    // The job's skill is saved only after the profile update succeeded.
    private suspend fun updateJobSkill(
        jobId: Long,
        skill: Skill,
    ): SkillUpdateResult =
        updateProfileSkills(skill).let { profileResult ->
            when (profileResult) {
                SkillUpdated ->
                    when (jobSkillRepository.saveSkill(jobId, skill)) {
                        // Retry is what a stored job skill returns; Refresh is the fallback of a
                        // failed insert, reported as a failure.
                        JobsListAction.Refresh -> SkillUpdateFailure.ProfileUnavailable
                        JobsListAction.Retry -> SkillUpdated
                    }
                is SkillUpdateFailure -> profileResult
            }
        }

    /**
     * The when has no else branch, so a new ProfileSectionState subtype will not compile here
     * until it is mapped.
     */
    private suspend fun saveProfileSkills(skills: List<String>) =
        when (val result = skillsUseCase.saveSkills(skills)) {
            ProfileSectionState.Complete -> SkillUpdated
            ProfileSectionState.SectionPending.Empty -> SkillUpdateFailure.ProfileUnavailable
            ProfileSectionState.SectionPending.Loading -> SkillUpdateFailure.ProfileMissing
        }
}
