package com.jalderex.jobs.feature.registration.journey.domain.usecases

import com.jalderex.jobs.feature.postregistration.PostRegistrationData

interface PostRegistrationUseCase {
    /**
     * Suspending step that runs with the post-registration data alone (the draft profile).
     */
    suspend fun execute(data: PostRegistrationData): DraftProfileResult
}
