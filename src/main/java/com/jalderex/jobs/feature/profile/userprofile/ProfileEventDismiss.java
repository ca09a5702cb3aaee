package com.jalderex.jobs.feature.profile.userprofile;

public final class ProfileEventDismiss
implements ProfileEvent {
    /**
     * Stateless; the shared INSTANCE carries no per-event data.
     */
    public static final ProfileEventDismiss INSTANCE = new ProfileEventDismiss();
}
