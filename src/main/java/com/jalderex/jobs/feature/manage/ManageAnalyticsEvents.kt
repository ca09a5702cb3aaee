/*
 * Builds the GA4 parameter sets for two candidate dashboard actions, a CV upload and a CV
 * visibility change. Both are marked as key events and share the dashboard screen category and
 * component. They differ only in event name, data element and how the detail value is carried.
 */
package com.jalderex.jobs.feature.manage

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.profile.storage.CvUploadReason

object ManageAnalyticsEvents {

    fun buildCvUploadEvent(
        uploadCvReason: CvUploadReason
    ): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CV_UPLOAD,
            isKey = true,
            screenCategory = AnalyticsScreen.DASHBOARD,
            screenComponent = AnalyticsComponent.CANDIDATE_DASHBOARD,
            dataElement = AnalyticsAction.CV_UPLOAD,
            customParameters = buildMap {
                // The upload reason is sent as a custom cv_status parameter, using the label
                // AnalyticsMapper gives that reason.
                put("cv_status", AnalyticsMapper.uploadCvReasonLabel(uploadCvReason))
            }
        )
    }

    fun buildCvVisibilityEvent(
        visible: Boolean
    ): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CV_VISIBILITY,
            isKey = true,
            screenCategory = AnalyticsScreen.DASHBOARD,
            screenComponent = AnalyticsComponent.CANDIDATE_DASHBOARD,
            dataElement = AnalyticsAction.CV_VISIBILITY,
            dataElementAction = if (visible) AnalyticsParamValue.True else AnalyticsParamValue.False
        )
    }
}
