/*
 * Callbacks for enabling or disabling header scroll and for reporting that a job was unsaved.
 */
package com.jalderex.jobs.feature.saved;

public interface SavedJobsActions {
    void enableHeaderScroll();

    void disableHeaderScroll();

    void reportJobUnsaved();
}
