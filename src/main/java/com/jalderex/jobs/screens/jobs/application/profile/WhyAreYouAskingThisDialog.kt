/*
 * An InfoBottomSheetDialog subclass that takes its header, body and button text from string
 * resources and inflates its own popup layout. Closing logs an analytics tap and then hands
 * control to the base close handling. The base class gets the scrolling content view through
 * getContentView.
 */
package com.jalderex.jobs.screens.jobs.application.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.trackEvent
import com.jalderex.jobs.screens.info.InfoBottomSheetDialog

class WhyAreYouAskingThisDialog : InfoBottomSheetDialog() {
    override fun onCloseTapped() {
        // Tracked before delegating, so the event is sent ahead of whatever the base close
        // handling does.
        trackEvent("got_it_tapped", AnalyticsEventType.TAP)
        super.onCloseTapped()
    }

    override fun getBodyText(): String {
        return getString(R.string.whyYouAskingBody)
    }

    override fun getButtonText(): String {
        return getString(R.string.whyYouAskingButton)
    }

    override fun getHeaderText(): String {
        return getString(R.string.whyYouAskingHeader)
    }

    override fun getScreenName(): String = "WhyRUAskingView"

    override fun getContentView(): View {
        // requireView throws IllegalStateException when there is no view yet, so this is valid
        // only after onCreateView has returned.
        return requireView().findViewById<NestedScrollView>(R.id.infoScreenBottomSheetContent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_why_are_you_asking_popup, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
