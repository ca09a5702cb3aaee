package com.jalderex.jobs.feature.manage.ui;

public interface ManageRefreshListener {
    /**
     * Synchronous callback for a confirmed CV replace; takes no arguments and returns nothing.
     */
    void onReplaceCvConfirmed();
}
