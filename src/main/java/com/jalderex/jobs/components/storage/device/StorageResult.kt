package com.jalderex.jobs.components.storage.device

/**
 * Outcome of a write to device storage.
 */
enum class StorageResult {
    SUCCESS,
    FAILURE,
}
