package com.jalderex.jobs.feature.alerts.setup.ui.analytics;

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertConfig;

public interface AlertsAnalyticsFactory {
    /**
     * Builds one GA4 event from two labels and two job alert configurations, in the order they are
     * passed.
     */
    GA4AnalyticParameters createEvent(String firstLabel, String secondLabel, JobAlertConfig firstConfig, JobAlertConfig secondConfig);
}
