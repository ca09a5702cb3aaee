/*
 * Repository exposing sign-in state as a StateFlow, with isSignedIn derived from its current
 * value.
 */
package com.jalderex.jobs.feature.auth;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The suspend calls (logOut, signIn, finishPostRegistration) are declared in AuthRepositoryActions.
 */
public interface AuthRepository extends AuthRepositoryActions {

    public static abstract class DefaultImpls {
        public static boolean isSignedIn(AuthRepository authRepository) {
            // Reads the flow's current value once, without waiting; any state other than SIGNED_IN
            // gives false.
            return authRepository.getSignInState().getValue() == AuthState.SIGNED_IN;
        }
    }

    default boolean isSignedIn() {
        return DefaultImpls.isSignedIn(this);
    }

    StateFlow<AuthState> getSignInState();
}
