/*
 * Declares a handler that accepts GA4AnalyticParameters through trackEvent and inherits
 * setEnabled(boolean) from AnalyticsToggle.
 */
package com.jalderex.jobs.components.analytics.events;

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;
import com.jalderex.jobs.components.analytics.tracker.AnalyticsToggle;

public interface AnalyticsEventHandler extends AnalyticsToggle {
    void trackEvent(GA4AnalyticParameters parameters);
}
