package com.jalderex.jobs.feature.jobdetails.ui;

/**
 * Apply and back actions raised from the job details screen.
 */
public interface JobDetailsCallbacks {
    void onApplyClicked();

    void onBackClicked();
}
