package com.jalderex.jobs.feature.manage.ui;

public interface ManageRefreshListener {
    /**
     * Synchronous refresh callback that takes no arguments and returns nothing.
     */
    void onRefresh();
}
