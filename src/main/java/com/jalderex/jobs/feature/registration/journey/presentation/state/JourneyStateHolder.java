package com.jalderex.jobs.feature.registration.journey.presentation.state;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public interface JourneyStateHolder {
    StateFlow getStateFlow();

    /**
     * Raw Function2 leaves both callback argument types unchecked.
     */
    void setCallback(Function2 callback);

    boolean isEnabled();
}
