package com.jalderex.jobs.components.sync;

public interface SyncListener {
    /**
     * Schedules a sync to run in the background; no result or error is passed back.
     */
    void scheduleSync();
}
