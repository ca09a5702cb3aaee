package com.jalderex.jobs.feature.application.profile

/**
 * Hands out the state the post-registration profile screen was opened with.
 */
class PostRegistrationStateProvider(
    private val state: PostRegistrationProfileState
) : PostRegistrationProfileProvider {
    override fun currentState(): PostRegistrationProfileState = state
}
