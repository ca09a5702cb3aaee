/*
 * Two-state sync status, Running or Stopped, carrying no data.
 */
package com.jalderex.jobs.components.store

sealed class SyncStatus {
    object Running : SyncStatus()
    object Stopped  : SyncStatus()
}
