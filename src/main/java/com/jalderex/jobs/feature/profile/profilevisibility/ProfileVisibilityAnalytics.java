/*
 * Builds a GA4 analytics event for CV visibility on the dashboard's candidate profile, through one
 * shared singleton holding no state.
 */
package com.jalderex.jobs.feature.profile.profilevisibility;

import com.jalderex.jobs.components.analytics.AnalyticsAction;
import com.jalderex.jobs.components.analytics.AnalyticsComponent;
import com.jalderex.jobs.components.analytics.AnalyticsEventType;
import com.jalderex.jobs.components.analytics.AnalyticsParamValue;
import com.jalderex.jobs.components.analytics.AnalyticsScreen;
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;

public final class ProfileVisibilityAnalytics {
    /**
     * The class declares no fields, so this one shared instance can serve every caller.
     */
    public static final ProfileVisibilityAnalytics INSTANCE = new ProfileVisibilityAnalytics();

    /**
     * Each call returns a new event with fixed type, screen, component and action; the second
     * argument is always Boolean.TRUE, and only the parameter value varies, with true giving
     * AnalyticsParamValue.True.INSTANCE and false giving False.INSTANCE.
     */
    public final GA4AnalyticParameters buildEvent(boolean isVisible) {
        // The seventh constructor argument (custom parameters) is left at its Kotlin default, null.
        GA4AnalyticParameters event = new GA4AnalyticParameters(AnalyticsEventType.CV_VISIBILITY, Boolean.TRUE, AnalyticsScreen.DASHBOARD, AnalyticsComponent.CANDIDATE_PROFILE, AnalyticsAction.CV_VISIBILITY, isVisible ? AnalyticsParamValue.True.INSTANCE : AnalyticsParamValue.False.INSTANCE, null);
        return event;
    }
}
