/*
 * Builds the GA4 parameter objects for the registration CV_UPLOAD component. The upload, add and
 * replace events each carry a custom map with a single cv_status entry, either first or repeat.
 * That map comes from a Kotlin map builder and is frozen by MapsKt.build. The visibility event
 * uses the param value instead and passes no map. The two tap events pass Boolean.FALSE as the
 * second argument, while the upload and visibility events pass TRUE.
 */
package com.jalderex.jobs.feature.registration.uploadcv.presentation;

import com.jalderex.jobs.components.analytics.AnalyticsAction;
import com.jalderex.jobs.components.analytics.AnalyticsComponent;
import com.jalderex.jobs.components.analytics.AnalyticsEventType;
import com.jalderex.jobs.components.analytics.AnalyticsParamValue;
import com.jalderex.jobs.components.analytics.AnalyticsScreen;
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class CvUploadAnalyticsImpl implements CvUploadAnalytics {
    @Override
    public GA4AnalyticParameters trackCvUploaded(boolean isReplace) {
        // A new builder is created on every call, so the returned events never share a map.
        Map customParameters = MapsKt.createMapBuilder();
        // For example, isReplace true gives cv_status=repeat and false gives first. The param
        // value slot below is null because the status travels in the map.
        customParameters.put("cv_status", isReplace ? "repeat" : "first");
        return new GA4AnalyticParameters(
                AnalyticsEventType.CV_UPLOAD,
                Boolean.TRUE,
                AnalyticsScreen.REGISTRATION,
                AnalyticsComponent.CV_UPLOAD,
                AnalyticsAction.CV_UPLOAD,
                null,
                MapsKt.build(customParameters));
    }

    @Override
    public GA4AnalyticParameters trackAddCv() {
        Map customParameters = MapsKt.createMapBuilder();
        // Fixed to first, matching trackCvUploaded with isReplace false.
        customParameters.put("cv_status", "first");
        // This differs from the completed upload event by using the TAP type, FALSE and the ADD_CV
        // action.
        return new GA4AnalyticParameters(
                AnalyticsEventType.TAP,
                Boolean.FALSE,
                AnalyticsScreen.REGISTRATION,
                AnalyticsComponent.CV_UPLOAD,
                AnalyticsAction.ADD_CV,
                null,
                MapsKt.build(customParameters));
    }

    @Override
    public GA4AnalyticParameters trackReplaceCv() {
        Map customParameters = MapsKt.createMapBuilder();
        // Fixed to repeat, matching trackCvUploaded with isReplace true.
        customParameters.put("cv_status", "repeat");
        // This matches trackAddCv apart from the CV_REPLACE action and the repeat status.
        return new GA4AnalyticParameters(
                AnalyticsEventType.TAP,
                Boolean.FALSE,
                AnalyticsScreen.REGISTRATION,
                AnalyticsComponent.CV_UPLOAD,
                AnalyticsAction.CV_REPLACE,
                null,
                MapsKt.build(customParameters));
    }

    @Override
    public GA4AnalyticParameters trackCvVisibility(boolean checked) {
        // Checked maps to True or False as in the email preference event, but here it is a
        // CV_VISIBILITY event with TRUE and no custom map.
        return new GA4AnalyticParameters(
                AnalyticsEventType.CV_VISIBILITY,
                Boolean.TRUE,
                AnalyticsScreen.REGISTRATION,
                AnalyticsComponent.CV_UPLOAD,
                AnalyticsAction.CV_VISIBILITY,
                checked ? AnalyticsParamValue.True.INSTANCE : AnalyticsParamValue.False.INSTANCE,
                null);
    }
}
