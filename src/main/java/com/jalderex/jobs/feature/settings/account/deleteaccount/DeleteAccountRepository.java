package com.jalderex.jobs.feature.settings.account.deleteaccount;

import kotlin.coroutines.Continuation;

public interface DeleteAccountRepository {
    /**
     * Suspend call taking no input; the outcome comes back through the continuation.
     */
    Object deleteAccount(Continuation continuation);
}
