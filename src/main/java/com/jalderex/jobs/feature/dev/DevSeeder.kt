package com.jalderex.jobs.feature.dev

interface DevSeeder {
    /**
     * This suspends until the Firebase messaging token is known.
     */
    suspend fun getToken(): TokenResult2
}
