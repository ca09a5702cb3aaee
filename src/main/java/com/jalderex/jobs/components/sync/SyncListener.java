package com.jalderex.jobs.components.sync;

public interface SyncListener {
    /**
     * Completion callback with no arguments, so no result or error is passed.
     */
    void onComplete();
}
