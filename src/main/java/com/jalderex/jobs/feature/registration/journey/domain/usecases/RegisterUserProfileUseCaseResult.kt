package com.jalderex.jobs.feature.registration.journey.domain.usecases

/**
 * Outcome of registering the journey's profile: created and the session renewed, or why not.
 */
sealed class RegisterUserProfileUseCaseResult {
    object Success : RegisterUserProfileUseCaseResult()

    sealed class Failure : RegisterUserProfileUseCaseResult() {
        object NetworkError : Failure()
        object OtherError : Failure()
        object ValidationError : Failure()
        object LocationValidationError : Failure()
    }
}
