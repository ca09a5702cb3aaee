package com.jalderex.jobs.feature.auth

import kotlinx.coroutines.flow.Flow

/**
 * Offers two flows, one for the sign-in state and one for the loading flag, plus a suspend call
 * that starts sign-in.
 */
interface AuthSignInSource {
    fun observeSignInEvents(): Flow<AuthState>

    fun observeSignInLoading(): Flow<Boolean>

    suspend fun signIn(signInType: AuthenticationSignInType): AuthResult2
}
