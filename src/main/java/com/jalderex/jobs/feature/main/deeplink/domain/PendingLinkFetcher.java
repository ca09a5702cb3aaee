package com.jalderex.jobs.feature.main.deeplink.domain;

import kotlin.coroutines.Continuation;

public interface PendingLinkFetcher {
    /**
     * Suspending fetch; returns the result or the suspended marker.
     */
    Object fetchPendingLink(Continuation continuation);
}
