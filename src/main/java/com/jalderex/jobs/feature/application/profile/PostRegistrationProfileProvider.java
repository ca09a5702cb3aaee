package com.jalderex.jobs.feature.application.profile;

public interface PostRegistrationProfileProvider {
    /**
     * A synchronous read that takes no Continuation, so it can be called outside a coroutine.
     */
    PostRegistrationProfileState currentState();
}
