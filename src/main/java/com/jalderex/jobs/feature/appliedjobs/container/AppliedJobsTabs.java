package com.jalderex.jobs.feature.appliedjobs.container;

public interface AppliedJobsTabs {
    /**
     * The selected tab is a plain int index, with no range check at this level.
     */
    int getSelectedTab();

    void setSelectedTab(int tab);
}
