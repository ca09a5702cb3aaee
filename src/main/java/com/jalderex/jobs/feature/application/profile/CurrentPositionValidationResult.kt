package com.jalderex.jobs.feature.application.profile

/**
 * Outcome of creating the profile after registration.
 */
sealed class CurrentPositionValidationResult {
    /**
     * Failed outcomes.
     */
    sealed class Failure : CurrentPositionValidationResult() {
        /**
         * The post-registration view model matches every case explicitly, so adding one forces
         * that when to change.
         */
        data object SomethingWentWrong : Failure()
        data object ValidationFailed : Failure()
        data object ValidationLocationFailed : Failure()
    }

    data object Success : CurrentPositionValidationResult()
}
