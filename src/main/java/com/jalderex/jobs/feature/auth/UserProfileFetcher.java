package com.jalderex.jobs.feature.auth;

import kotlin.coroutines.Continuation;

public interface UserProfileFetcher {
    /**
     * Suspend call that fetches the user profile.
     */
    Object fetchProfile(Continuation continuation);
}
