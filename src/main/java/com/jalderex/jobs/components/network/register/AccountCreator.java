package com.jalderex.jobs.components.network.register;

import kotlin.coroutines.Continuation;

/**
 * Creates the account as a coroutine call resuming through the Continuation.
 */
public interface AccountCreator {
    Object createAccount(Continuation continuation);
}
