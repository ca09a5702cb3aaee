/*
 * Declares one method, setEnabled taking a boolean, which AnalyticsEventHandler extends.
 */
package com.jalderex.jobs.components.analytics.tracker;

public interface AnalyticsToggle {
    void setEnabled(boolean enabled);
}
