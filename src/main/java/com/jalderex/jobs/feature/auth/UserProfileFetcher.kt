package com.jalderex.jobs.feature.auth

interface UserProfileFetcher {
    /**
     * Suspend call that signs the user out (web logout, then local wipe) and returns the result.
     */
    suspend fun signOut(): AuthResult
}
