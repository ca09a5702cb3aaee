/*
 * Converts between JobSkillEntity rows and Skill models, one at a time or a whole list at once,
 * copying each field unchanged.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import com.jalderex.jobs.feature.jobs.data.Skill

fun JobSkillEntity.toSkill() =
    Skill(
        id = id,
        remoteId = remoteId,
        name = name,
        isInCandidateSkills = isInCandidateSkills
    )

fun List<JobSkillEntity>.toSkills(): List<Skill> =
    map { it.toSkill() }

/**
 * Skill carries no job id, so the caller passes the id of the job the skill belongs to; it becomes
 * the fk_jobId column.
 */
fun Skill.toJobSkillEntity(jobId: Long): JobSkillEntity =
    JobSkillEntity(
        id = id,
        remoteId = remoteId,
        jobId = jobId,
        name = name,
        isInCandidateSkills = isInCandidateSkills
    )

fun List<Skill>.toJobSkillEntities(jobId: Long): List<JobSkillEntity> =
    map { it.toJobSkillEntity(jobId) }
