/*
 * Declares one suspending load that returns an UpdateProfileResult.
 */
package com.jalderex.jobs.feature.profile

interface ProfileStatusLoader {
    suspend fun loadStatus(): UpdateProfileResult
}
