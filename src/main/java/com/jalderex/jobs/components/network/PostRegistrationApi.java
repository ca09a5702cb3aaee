package com.jalderex.jobs.components.network;

import com.jalderex.jobs.feature.postregistration.Token;
import kotlin.coroutines.Continuation;

/**
 * Each call takes a coroutine Continuation; the Object return holds the result or a suspension
 * marker.
 */
public interface PostRegistrationApi {
    Object fetchUserSession(Continuation continuation);

    /**
     * @param token The token to send.
     */
    Object activateAccount(Token token, Continuation continuation);

    Object resendActivationEmail(Continuation continuation);
}
