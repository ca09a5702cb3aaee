package com.jalderex.jobs.feature.profile.userprofile;

import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailRequest;

import kotlin.coroutines.Continuation;

public interface ChangeEmailRepository {
    /**
     * The whole request goes through; the Object result follows the suspend convention.
     */
    Object changeEmail(ChangeEmailRequest changeEmailRequest, Continuation continuation);
}
