/*
 * Builds the GA4 key event for a CV upload, tagged to the dashboard's candidate profile. The
 * upload reason is the only input and is sent as a readable label.
 */
package com.jalderex.jobs.feature.profile.cv.card

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.profile.storage.CvUploadReason

internal object CvProfileAnalytics {
    fun buildUploadEvent(uploadCvReason: CvUploadReason) =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.CV_UPLOAD,
            isKey = true,
            screenCategory = AnalyticsScreen.DASHBOARD,
            screenComponent = AnalyticsComponent.CANDIDATE_PROFILE,
            dataElement = AnalyticsAction.CV_UPLOAD,
            customParameters =
                buildMap {
                    // The map holds a single entry, whose value is the label AnalyticsMapper gives
                    // for the reason.
                    put(
                        "cv_status",
                        AnalyticsMapper.uploadCvReasonLabel(uploadCvReason),
                    )
                },
        )
}
