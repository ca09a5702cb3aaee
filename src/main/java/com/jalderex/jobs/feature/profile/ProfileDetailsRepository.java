package com.jalderex.jobs.feature.profile;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Details are observed as a Flow; load, refresh, save and update are all suspending calls.
 */
public interface ProfileDetailsRepository {
    Flow observeDetails();

    Object load(Continuation continuation);

    Object refresh(Continuation continuation);

    Object save(UserProfileForUpdate userProfileForUpdate, Continuation continuation);

    Object update(UserProfileForUpdate userProfileForUpdate, Continuation continuation);
}
