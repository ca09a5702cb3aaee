package com.jalderex.jobs.components.analytics.currentuser.tracker;

import kotlinx.coroutines.flow.f;

public interface CurrentUserObserver {
    /**
     * The return type comes from the kotlinx coroutines flow package.
     */
    f observeCurrentUser();
}
