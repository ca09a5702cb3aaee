package com.jalderex.jobs.components.sync

import kotlinx.coroutines.flow.Flow

interface SyncSource {
    /**
     * Both methods suspend. pull emits whenever the source asks to be synchronised; push sends
     * what is pending.
     */
    suspend fun pull(): Flow<SyncType?>

    suspend fun push()
}
