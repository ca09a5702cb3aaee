/*
 * Declares three boolean queries for whether the skills, suggestions and related-skills features
 * are enabled.
 */
package com.jalderex.jobs.feature.profile.skills;

public interface SkillsStatus {
    boolean isSkillsFeatureEnabled();

    boolean isSuggestionsFeatureEnabled();

    boolean isRelatedSkillsFeatureEnabled();
}
