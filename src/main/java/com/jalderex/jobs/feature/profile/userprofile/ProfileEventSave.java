package com.jalderex.jobs.feature.profile.userprofile;

public final class ProfileEventSave
implements ProfileEvent {
    /**
     * Carries no data; use INSTANCE instead of creating new objects.
     */
    public static final ProfileEventSave INSTANCE = new ProfileEventSave();
}
