package com.jalderex.jobs.feature.application.withdraw;

import kotlin.coroutines.Continuation;

public interface ApplicationWithdrawer {
    /**
     * Withdraws by job id, not by an application id. Suspend call.
     */
    Object withdraw(long jobId, Continuation continuation);
}
