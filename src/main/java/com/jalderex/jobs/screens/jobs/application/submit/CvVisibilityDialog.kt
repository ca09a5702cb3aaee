/*
 * An InfoBottomSheetDialog subclass that takes its header, body and button text from CV-visibility
 * string resources. Closing logs a KEY analytics event before the base close handling runs. It
 * overrides neither onCreateView nor getContentView, so its layout comes from the base class.
 */
package com.jalderex.jobs.screens.jobs.application.submit

import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.trackEvent
import com.jalderex.jobs.screens.info.InfoBottomSheetDialog

class CvVisibilityDialog : InfoBottomSheetDialog() {


    override fun onCloseTapped() {
        // KEY type, unlike the TAP event the why-are-you-asking dialog sends on close.
        trackEvent("cv_visibility_i_close_tapped", AnalyticsEventType.KEY)
        super.onCloseTapped()
    }

    override fun getBodyText(): String {
        return getString(R.string.cvVisibilityBody)
    }

    override fun getButtonText(): String {
        return getString(R.string.cvVisibilityButton)
    }

    override fun getHeaderText(): String {
        return getString(R.string.cvVisibilityHeader)
    }

    override fun getScreenName(): String = "CVVisibilityView"

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
