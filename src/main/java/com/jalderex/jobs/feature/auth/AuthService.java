package com.jalderex.jobs.feature.auth;

import com.auth0.android.result.Credentials;
import com.jalderex.jobs.components.environment.Environment;

import kotlin.coroutines.Continuation;

/**
 * Auth operations are suspend calls, except getSignInState and setEnvironment. Those two run
 * synchronously and can be called outside a coroutine.
 */
public interface AuthService {
    Object getCredentials(Continuation continuation);

    Object getUserInfo(Continuation continuation);

    AuthState getSignInState();

    Object logOut(Continuation continuation);

    Object refreshCredentials(Continuation continuation);

    Object resetPassword(String email, Continuation continuation);

    Object saveCredentials(Credentials credentials, Continuation continuation);

    Object signIn(AuthenticationSignInType signInType, Continuation continuation);

    void setEnvironment(Environment environment);
}
