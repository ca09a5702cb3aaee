/*
 * Returns the same fixed version name string on every call.
 */
package com.jalderex.jobs.feature.settings;

public final class AppVersionProvider implements AppVersion {
    @Override
    public String getVersionName() {
        return "4.32";
    }
}
