package com.jalderex.jobs.feature.manage.domain;

import kotlin.coroutines.Continuation;

public interface LoadManageItems {
    /**
     * Suspending load; the result comes back by return or on resume.
     */
    Object loadItems(Continuation continuation);
}
