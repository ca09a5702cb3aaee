package com.jalderex.jobs.feature.settings.account.changeemail;

import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailRequest;

import kotlin.coroutines.Continuation;

public interface ChangeEmailRepository {
    /**
     * Suspend call; the outcome comes back as Object through the continuation.
     */
    Object changeEmail(ChangeEmailRequest changeEmailRequest, Continuation continuation);
}
