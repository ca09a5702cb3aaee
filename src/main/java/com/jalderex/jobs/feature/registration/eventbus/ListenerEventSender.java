package com.jalderex.jobs.feature.registration.eventbus;

import kotlin.coroutines.Continuation;

public interface ListenerEventSender {
    /**
     * Suspending send of one CV event, with no receive access.
     */
    Object send(CvEvent event, Continuation continuation);
}
