package com.jalderex.jobs.feature.lookingfor.domain.usecases;

import kotlin.coroutines.Continuation;

public interface SetLookingForEnabled {

    /**
     * Suspending write of the flag, unlike the synchronous LookingForEnabledCheck.isEnabled.
     */
    Object setEnabled(boolean enabled, Continuation continuation);
}
