package com.jalderex.jobs;

/**
 * The build constants an Android build generates for the app module.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.jalderex.jobs";
}
