package com.jalderex.jobs.feature.feedback.send;

import kotlin.coroutines.Continuation;

public interface FeedbackSender {
    Object send(String message, Continuation continuation);

    /**
     * A synchronous getter, separate from the suspending send call.
     */
    int getRetryCount();
}
