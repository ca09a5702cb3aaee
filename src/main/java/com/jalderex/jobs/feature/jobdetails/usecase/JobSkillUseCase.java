package com.jalderex.jobs.feature.jobdetails.usecase;

import com.jalderex.jobs.feature.jobs.data.Skill;

import kotlin.coroutines.d;

/**
 * Adds or removes a skill on the job with the given id.
 */
public interface JobSkillUseCase {
    Object addSkill(long jobId, Skill skill, d continuation);

    Object removeSkill(long jobId, Skill skill, d continuation);
}
