package com.jalderex.jobs.feature.profile.skills.related;

import kotlin.coroutines.Continuation;

public interface RelatedSkillsFetcher {
    /**
     * Takes no input, so the skills it relates to come from the implementation.
     */
    Object fetchRelatedSkills(Continuation continuation);
}
