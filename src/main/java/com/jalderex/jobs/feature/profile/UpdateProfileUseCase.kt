package com.jalderex.jobs.feature.profile

/**
 * Reloads the signed-in user's profile from the server into storage (run by the start-up sync).
 */
interface UpdateProfileUseCase {
    suspend fun execute(): UpdateProfileResult
}
