/*
 * Stores boolean feature flags by string key; flags can be read, set, listed together or reset.
 */
package com.jalderex.jobs.feature.dev.featureFlags.data;

import java.util.Map;

public interface FeatureFlagStorage {
    void resetFlags();

    Map<String, Boolean> getAllFlags();

    boolean getFlag(String key);

    void setFlag(String key, boolean value);
}
