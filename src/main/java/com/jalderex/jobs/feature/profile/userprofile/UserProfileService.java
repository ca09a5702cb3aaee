package com.jalderex.jobs.feature.profile.userprofile;

import com.jalderex.jobs.feature.registration.journey.domain.model.UserProfileToRegister;

import kotlin.coroutines.Continuation;

/**
 * All four calls suspend; only create takes input, the profile to register.
 */
public interface UserProfileService {
    Object deleteUserProfile(Continuation continuation);

    Object refreshUserProfile(Continuation continuation);

    Object createUserProfile(UserProfileToRegister userProfileToRegister, Continuation continuation);

    Object fetchUserProfile(Continuation continuation);
}
