package com.jalderex.jobs.components.network.register;

import kotlin.coroutines.Continuation;

public interface ProfileFetcher {
    /**
     * Fetches the profile as a coroutine call resuming through the Continuation.
     */
    Object fetchProfile(Continuation continuation);
}
