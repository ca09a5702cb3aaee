package com.jalderex.jobs.feature.lookingfor.domain.usecases;

public interface LookingForEnabledCheck {
    /**
     * Synchronous check, so callers need no coroutine to read the flag.
     */
    boolean isEnabled();
}
