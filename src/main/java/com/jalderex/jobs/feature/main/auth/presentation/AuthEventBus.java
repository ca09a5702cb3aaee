package com.jalderex.jobs.feature.main.auth.presentation;

import com.jalderex.jobs.feature.postregistration.AuthFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class AuthEventBus implements AuthEventSource, AuthEventSink {
    /**
     * No replay and no buffer: emit suspends until current collectors take the event, and with no
     * collectors it is dropped.
     */
    public final MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    @Override
    public Flow observeEvents() {
        // Read-only view, so observers cannot emit into the bus.
        return FlowKt.asSharedFlow(this.eventFlow);
    }

    @Override
    public Object emit(AuthFlow authFlow, Continuation continuation) {
        Object result = this.eventFlow.emit(authFlow, continuation);
        // Any non-suspended result is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
