package com.jalderex.jobs.feature.profile.userprofile;

import kotlin.coroutines.Continuation;

public interface UserProfileLoader {
    /**
     * No input; which profile is loaded rests with the implementation.
     */
    Object loadUserProfile(Continuation continuation);
}
