package com.jalderex.jobs.components.throttling;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendingThrottledTask extends ThrottledRunnable {
    /**
     * Suspending counterpart of run. Implementers must also supply run and cancel.
     */
    Object execute(Continuation<? super Unit> continuation);
}
