package com.jalderex.jobs.feature.search.analytics;

import com.jalderex.jobs.components.analytics.AnalyticsAction;
import com.jalderex.jobs.components.analytics.AnalyticsComponent;
import com.jalderex.jobs.components.analytics.AnalyticsEventType;
import com.jalderex.jobs.components.analytics.AnalyticsScreen;
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Holds no state, so one instance can serve every caller.
 */
public final class RunSearchAnalyticsEvents implements SearchAnalyticsEvents {
    /**
     * Builds a new parameters object on each call; number is boxed into a single-entry map, so
     * zero and negative counts are sent unchanged.
     */
    @Override
    public GA4AnalyticParameters createRunSearchEvent(int number) {
        // mask 32: the sixth parameter takes its default value
        return new GA4AnalyticParameters(
                AnalyticsEventType.RUN_SEARCH,
                true,
                AnalyticsScreen.HOMESCREEN,
                AnalyticsComponent.SEARCH_BAR,
                AnalyticsAction.BROWSE_JOBS,
                null,
                MapsKt.mapOf(TuplesKt.to("job_count", number)),
                32,
                null
        );
    }
}
