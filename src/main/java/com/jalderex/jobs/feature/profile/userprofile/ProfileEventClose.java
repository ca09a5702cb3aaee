package com.jalderex.jobs.feature.profile.userprofile;

public final class ProfileEventClose
implements ProfileEvent {
    /**
     * Singleton with no fields; told apart from ProfileEventDismiss by type only.
     */
    public static final ProfileEventClose INSTANCE = new ProfileEventClose();
}
