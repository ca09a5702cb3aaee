package com.jalderex.jobs.feature.main.auth.presentation;

import com.jalderex.jobs.feature.postregistration.AuthFlow;

import kotlin.coroutines.Continuation;

public interface AuthEventSink {
    /**
     * Suspending emit of an auth flow event; AuthEventBus implements this alongside
     * AuthEventSource.
     */
    Object emit(AuthFlow authFlow, Continuation continuation);
}
