package com.jalderex.jobs.feature.profile.userprofile;

import kotlin.coroutines.Continuation;

public interface UserProfileSyncer {
    /**
     * Suspend form: the Object result is the value or the suspension marker.
     */
    Object syncUserProfile(Continuation continuation);
}
