package com.jalderex.jobs.feature.applicationconfirmation.data.repositories;

import kotlin.coroutines.Continuation;

public interface ConfirmationRepository {
    /**
     * Suspend lookup of a confirmation by its numeric id.
     */
    Object fetchConfirmation(long id, Continuation continuation);
}
