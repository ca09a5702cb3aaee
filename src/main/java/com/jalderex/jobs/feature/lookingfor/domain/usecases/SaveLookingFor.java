package com.jalderex.jobs.feature.lookingfor.domain.usecases;

import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForModel;

import kotlin.coroutines.Continuation;

public interface SaveLookingFor {
    /**
     * Suspending save of the given model; may return the suspended marker.
     */
    Object save(LookingForModel model, Continuation continuation);
}
