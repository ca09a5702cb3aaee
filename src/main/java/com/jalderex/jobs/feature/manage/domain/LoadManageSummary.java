package com.jalderex.jobs.feature.manage.domain;

import kotlin.coroutines.Continuation;

public interface LoadManageSummary {
    /**
     * Suspending load of the summary; may return the suspended marker.
     */
    Object load(Continuation continuation);
}
