package com.jalderex.jobs.components.thirdparty.onetrust;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConsentRefresher {
    /**
     * Suspending call. From Java, pass a Continuation and expect an Object back.
     */
    Object refresh(Continuation<? super Unit> continuation);
}
