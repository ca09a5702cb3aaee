/*
 * Analytics contract for CV upload completion, the add and replace taps, and the CV visibility
 * toggle.
 */
package com.jalderex.jobs.feature.registration.uploadcv.presentation;

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;

public interface CvUploadAnalytics {
    GA4AnalyticParameters trackCvUploaded(boolean isReplace);

    GA4AnalyticParameters trackAddCv();

    GA4AnalyticParameters trackReplaceCv();

    GA4AnalyticParameters trackCvVisibility(boolean checked);
}
