/*
 * Analytics contract for reporting the email preference toggle state.
 */
package com.jalderex.jobs.feature.registration.lookingfor.presentation;

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;

public interface LookingForAnalytics {
    GA4AnalyticParameters trackEmailPreference(boolean checked);
}
