/*
 * Declares saving one skill for a job, returning a list action.
 */
package com.jalderex.jobs.feature.jobs.data

interface JobSkillsSource {
    suspend fun saveSkill(jobId: Long, skill: Skill): JobsListAction
}
