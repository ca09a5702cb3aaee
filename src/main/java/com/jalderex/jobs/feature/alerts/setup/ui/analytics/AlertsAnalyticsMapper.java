package com.jalderex.jobs.feature.alerts.setup.ui.analytics;

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;

import java.util.Map;

/**
 * Turns a raw map of values into GA4 event parameters. The map's types are not checked here.
 */
public interface AlertsAnalyticsMapper {
    GA4AnalyticParameters mapToEvent(Map map);
}
