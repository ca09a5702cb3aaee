package com.jalderex.jobs.feature.profile;

import kotlin.coroutines.Continuation;

public interface ProfileStatusLoader {
    /**
     * Suspending status load; the result is returned or delivered on resume.
     */
    Object loadStatus(Continuation continuation);
}
