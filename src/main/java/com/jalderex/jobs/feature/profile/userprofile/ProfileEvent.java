package com.jalderex.jobs.feature.profile.userprofile;

/**
 * Events carry no fields, so they are told apart by type alone.
 */
public interface ProfileEvent {
    public static final class ProfileEventUnknown
    implements ProfileEvent {
        public static final ProfileEventUnknown INSTANCE = new ProfileEventUnknown();
    }

}
