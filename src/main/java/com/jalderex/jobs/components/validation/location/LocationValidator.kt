package com.jalderex.jobs.components.validation.location

interface LocationValidator {
    /**
     * Validates every location; see LocationValidationResult.
     */
    suspend fun validate(locations: List<LocationInput>): LocationValidationResult
}
