package com.jalderex.jobs.feature.auth

/**
 * Result of finishPostRegistration: Logout means it succeeded, Login that it failed.
 */
sealed class AuthEvent {
    object Login : AuthEvent()
    object Logout : AuthEvent()
}
