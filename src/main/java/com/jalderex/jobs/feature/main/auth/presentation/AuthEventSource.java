package com.jalderex.jobs.feature.main.auth.presentation;

import kotlinx.coroutines.flow.Flow;

public interface AuthEventSource {
    /**
     * Returns a Flow of auth events; collect it to receive emissions.
     */
    Flow observeEvents();
}
