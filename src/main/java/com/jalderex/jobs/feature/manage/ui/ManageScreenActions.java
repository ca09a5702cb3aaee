package com.jalderex.jobs.feature.manage.ui;

/**
 * Synchronous UI callbacks of the CV options sheet: view or replace the CV.
 */
public interface ManageScreenActions {
    void onViewCvSelected();

    void onReplaceCvSelected();
}
