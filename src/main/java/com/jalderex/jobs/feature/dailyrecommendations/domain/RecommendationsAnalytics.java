package com.jalderex.jobs.feature.dailyrecommendations.domain;

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;
import com.jalderex.jobs.feature.jobs.data.Job;

public interface RecommendationsAnalytics {
    GA4AnalyticParameters toggleEvent(boolean enabled);

    /**
     * Builds GA4 event parameters from the toggle flag, or from a job and its card order.
     */
    GA4AnalyticParameters jobCardEvent(Job job, int cardOrder);
}
