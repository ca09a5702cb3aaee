package com.jalderex.jobs.feature.registration.journey.domain.usecases;

import com.jalderex.jobs.feature.postregistration.PostRegistrationData;
import com.jalderex.jobs.feature.registration.journey.domain.model.UserProfileToRegister;

import kotlin.coroutines.Continuation;

public interface SubmitRegistrationUseCase {
    /**
     * Suspending submit taking the profile to register together with the post-registration data.
     */
    Object execute(
            UserProfileToRegister userProfileToRegister,
            PostRegistrationData postRegistrationData,
            Continuation continuation);
}
