package com.jalderex.jobs.feature.settings;

public interface SettingsSyncer {
    /**
     * Suspend call; the sync outcome comes back as Object through the continuation.
     */
    Object syncSettings(kotlin.coroutines.Continuation continuation);
}
