/*
 * Declares storing a nullable server-side id against a search id.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

interface MarkJobViewedUseCase {
    suspend fun updateServerSideId(searchId: Long, serverSideId: Long?)
}
