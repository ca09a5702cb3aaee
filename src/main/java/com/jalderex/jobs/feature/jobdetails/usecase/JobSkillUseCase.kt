/*
 * Adds a skill to a job or removes it, each returning a SkillUpdateResult; the view model's skill
 * chips call both.
 */
package com.jalderex.jobs.feature.jobdetails.usecase

import com.jalderex.jobs.feature.jobs.data.Skill

interface JobSkillUseCase {
    suspend fun addSkill(jobId: Long, skill: Skill): SkillUpdateResult

    suspend fun removeSkill(jobId: Long, skill: Skill): SkillUpdateResult
}
