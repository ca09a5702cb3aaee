package com.jalderex.jobs.feature.profile.userprofile;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserProfileStateHolder {
    /**
     * Suspends by signature, though an implementation may finish at once.
     */
    Object setState(ProfileFetchResult profileFetchResult, Continuation continuation);

    Flow observeState();
}
