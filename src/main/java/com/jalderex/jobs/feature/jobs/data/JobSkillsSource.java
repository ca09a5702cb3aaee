package com.jalderex.jobs.feature.jobs.data;

import kotlin.coroutines.Continuation;

/**
 * Suspending; stores skill for jobId and returns the suspension marker or the result.
 */
public interface JobSkillsSource {
   Object saveSkill(long jobId, Skill skill, Continuation continuation);
}
