package com.jalderex.jobs.feature.profile.skills;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend form: each Object return is the result or the suspension marker.
 */
public interface SkillsRepository {
    Object saveSkills(List list, Continuation continuation);

    Object loadSkills(Continuation continuation);
}
