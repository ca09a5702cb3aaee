package com.jalderex.jobs.feature.auth

/**
 * Login and Logout are singletons, so a when over them needs no else branch.
 */
sealed class AuthEvent {
    object Login : AuthEvent()
    object Logout : AuthEvent()
}
