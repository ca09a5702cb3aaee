/*
 * Fixed build flags: the dev build check returns true, while mock and legacy mode return false.
 */
package com.jalderex.jobs.feature.dev;

public abstract class DevFlags {
    public static final boolean isDevBuild() {
        return true;
    }

    public static final boolean isMockEnabled() {
        return false;
    }

    public static final boolean isLegacyMode() {
        return false;
    }
}
