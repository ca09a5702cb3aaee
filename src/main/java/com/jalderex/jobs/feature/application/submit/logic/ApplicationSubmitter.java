package com.jalderex.jobs.feature.application.submit.logic;

import kotlin.coroutines.Continuation;

public interface ApplicationSubmitter {
    /**
     * Suspend call that passes the whole application at once. The result comes back as the suspend
     * return value.
     */
    Object submit(JobApplicationToSubmit jobApplicationToSubmit, Continuation continuation);
}
