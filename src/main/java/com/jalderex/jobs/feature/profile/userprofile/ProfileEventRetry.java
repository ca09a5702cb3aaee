package com.jalderex.jobs.feature.profile.userprofile;

public final class ProfileEventRetry
implements ProfileEvent {
    /**
     * Stateless like the others; a retry event says nothing about what failed.
     */
    public static final ProfileEventRetry INSTANCE = new ProfileEventRetry();
}
