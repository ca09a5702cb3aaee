/*
 * Supplies a version name string; implementations choose its source.
 */
package com.jalderex.jobs.feature.settings;

public interface AppVersion {
    String getVersionName();
}
