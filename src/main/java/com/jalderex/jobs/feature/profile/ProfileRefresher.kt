/*
 * A single suspending refresh that reports its outcome as an UpdateProfileResult.
 */
package com.jalderex.jobs.feature.profile

interface ProfileRefresher {
    suspend fun refresh(): UpdateProfileResult
}
