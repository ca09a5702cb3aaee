package com.jalderex.jobs.feature.profile;

public interface ProfileTermLookup {
    /**
     * A single invoke method maps a term to a CurrentPositionValidationResult.
     */
    CurrentPositionValidationResult invoke(String term);
}
