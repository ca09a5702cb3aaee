package com.jalderex.jobs.feature.search.analytics;

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;

public interface SearchAnalyticsEvents {
    /**
     * The implementation shown stores number under the "job_count" parameter key.
     */
    GA4AnalyticParameters createRunSearchEvent(int number);
}
