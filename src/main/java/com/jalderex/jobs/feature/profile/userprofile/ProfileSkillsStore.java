package com.jalderex.jobs.feature.profile.userprofile;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Clear, load and update are all suspend calls on the profile's skills.
 */
public interface ProfileSkillsStore {
    Object clearSkills(Continuation continuation);

    Object loadSkills(Continuation continuation);

    Object updateSkills(List list, Continuation continuation);
}
