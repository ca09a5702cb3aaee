package com.jalderex.jobs.components.analytics.currentuser.tracker;

import kotlin.coroutines.Continuation;

public interface CurrentUserSource {

    /**
     * Takes a Kotlin continuation, so callers must run it inside a coroutine.
     */
    Object refreshCurrentUser(Continuation continuation);

    Object setCurrentUserId(long id, Continuation continuation);
}
