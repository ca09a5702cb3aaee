package com.jalderex.jobs.components.throttling;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ThrottledProcessor<Type> extends ThrottleSink<Type> {
    /**
     * Suspends for each item, alongside the non-suspending accept inherited from ThrottleSink.
     */
    Object process(Type type, Continuation<? super Unit> continuation);
}
