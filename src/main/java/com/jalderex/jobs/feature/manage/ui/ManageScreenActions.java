package com.jalderex.jobs.feature.manage.ui;

/**
 * Synchronous UI callbacks to show and dismiss the dialog.
 */
public interface ManageScreenActions {
    void onViewCvSelected();

    void showDialog();
}
