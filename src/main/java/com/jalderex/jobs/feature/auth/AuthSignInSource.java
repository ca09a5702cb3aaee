package com.jalderex.jobs.feature.auth;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Offers two flows, one for events and one for state, plus a suspend call that starts sign-in.
 */
public interface AuthSignInSource {
    Flow observeSignInEvents();

    Flow observeSignInState();

    Object signIn(AuthenticationSignInType signInType, Continuation continuation);
}
