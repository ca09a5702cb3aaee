package com.jalderex.jobs.feature.auth;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

public interface AuthRepository {

    public static abstract class DefaultImpls {
        /**
         * Kotlin default body for isSignedIn. It reads the flow's current value once, and only
         * SIGNED_IN counts as signed in.
         */
        public static boolean isSignedIn(AuthRepository authRepository) {
            return authRepository.getSignInState().getValue() == AuthState.SIGNED_IN;
        }
    }

    boolean isSignedIn();

    StateFlow getSignInState();

    Object logOut(Continuation continuation);

    Object signIn(AuthenticationSignInType signInType, Function1 callback, Continuation continuation);

    Object resetPassword(String email, Continuation continuation);
}
