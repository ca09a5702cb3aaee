package com.jalderex.jobs.feature.settings.account.changepassword;

import com.jalderex.jobs.feature.settings.account.changepassword.api.ChangePasswordCredentials;

import kotlin.coroutines.Continuation;

public interface ChangePasswordRepository {
    /**
     * Suspend call; the outcome comes back as Object through the continuation.
     */
    Object changePassword(ChangePasswordCredentials changePasswordCredentials, Continuation continuation);
}
