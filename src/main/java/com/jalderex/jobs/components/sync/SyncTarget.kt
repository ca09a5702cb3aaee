package com.jalderex.jobs.components.sync

interface SyncTarget {
    /**
     * Same suspending pull and push shape as SyncSource, with no result.
     */
    suspend fun pull()

    suspend fun push()
}
