package com.jalderex.jobs.feature.registration.journey.domain.usecases;

import com.jalderex.jobs.feature.postregistration.PostRegistrationData;

import kotlin.coroutines.Continuation;

public interface PostRegistrationUseCase {
    /**
     * Suspending step that runs with the post-registration data alone.
     */
    Object execute(PostRegistrationData postRegistrationData, Continuation continuation);
}
