/*
 * Typed lookups of configuration values by string key: boolean, double, long and string.
 */
package com.jalderex.jobs.components.thirdparty;

public interface RemoteConfig {
    boolean getBoolean(String key);

    double getDouble(String key);

    long getLong(String key);

    String getString(String key);
}
