package com.jalderex.jobs.components.validation.location;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LocationValidator {
    /**
     * Suspends. The wildcard continuation leaves the result type to implementations.
     */
    Object validate(List<String> locations, Continuation<?> continuation);
}
