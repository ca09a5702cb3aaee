package com.jalderex.jobs.feature.settings;

public interface SettingsDataSource {
    /**
     * Suspend call; the settings come back as Object through the continuation.
     */
    Object fetchSettings(kotlin.coroutines.Continuation continuation);
}
