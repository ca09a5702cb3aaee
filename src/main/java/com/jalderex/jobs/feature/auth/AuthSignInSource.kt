package com.jalderex.jobs.feature.auth

import kotlinx.coroutines.flow.Flow

/**
 * Offers two flows, one for events and one for state, plus a suspend call that starts sign-in.
 */
interface AuthSignInSource {
    fun observeSignInEvents(): Flow<AuthState>

    fun observeSignInLoading(): Flow<Boolean>

    suspend fun signIn(signInType: AuthenticationSignInType): AuthResult2
}
