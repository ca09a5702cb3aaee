package com.jalderex.jobs.feature.application.profile;

import kotlin.coroutines.Continuation;

public interface ProfileUpdater {
    /**
     * Suspend call that sends the post-registration profile data. Its result comes back as the
     * suspend return value.
     */
    Object updateProfile(PostRegistrationProfileData postRegistrationProfileData, Continuation continuation);
}
