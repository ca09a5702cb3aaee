package com.jalderex.jobs.components.sync

/**
 * What a SyncSource's pull flow emits when it has pending work.
 */
enum class SyncType {
    SYNC_REQUIRED,
}
