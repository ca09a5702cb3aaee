package com.jalderex.jobs.feature.postregistration

interface PostRegistrationProcessor {
    /**
     * Suspending processing of the registration data.
     */
    suspend fun process(data: UserRegistrationData): PostRegistrationResult
}
