package com.jalderex.jobs.feature.dev.featureFlags.data;

import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag;
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag2;

public interface FeatureFlagMapper {

    /**
     * Maps a flag to its enabled state, and a string flag to its remote value.
     */
    boolean isEnabled(FeatureFlag featureFlag);

    String getString(FeatureFlag2 stringFeatureFlag);
}
