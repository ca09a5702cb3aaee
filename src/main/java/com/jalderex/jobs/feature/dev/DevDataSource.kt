package com.jalderex.jobs.feature.dev

interface DevDataSource {
    /**
     * This suspends until the Firebase installation id is known.
     */
    suspend fun getInstallationId(): IdResult
}
