package com.jalderex.jobs.feature.registration.eventbus;

import kotlin.coroutines.Continuation;

public interface EventSender {
    /**
     * Suspending send of one registration event; gives no receive access.
     */
    Object send(RegistrationEvent event, Continuation continuation);
}
