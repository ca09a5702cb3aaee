/*
 * Builds the feedback menu screen with a toolbar whose back icon navigates up and three buttons
 * wired in onViewCreated. Sending feedback opens the send-feedback screen through a navigation
 * action. Rating the app records a tap event, then navigates with an AppInfo bundle built from the
 * app's package name. Sharing records a tap event and opens the system share chooser with a text
 * that embeds that package name.
 */
package com.jalderex.jobs.screens.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.jalderex.jobs.AppInfo
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.core.navigation.NavigationHelper
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.ToolbarBinder
import com.jalderex.jobs.core.ui.utils.ToolbarConfig

class FeedbackFragment : BaseFragment() {

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_feedback

    override val analyticsName = "FeedbackMenuView"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(ViewIds.feedbackToolbar)

        ToolbarBinder.bind(toolbar, ToolbarConfig(
            navIcon = R.drawable.ic_arrow_back,
            onNavClick = { this.findNavController().navigateUp() }
        ))

        requireView().findViewById<TextView>(ViewIds.sendFeedbackButton)
            .setOnClickListener(::onSendFeedbackClicked)

        requireView().findViewById<TextView>(ViewIds.rateAppButton)
            .setOnClickListener(::onRateAppClicked)

        requireView().findViewById<TextView>(ViewIds.shareAppButton)
            .setOnClickListener(::onShareAppClicked)
    }

    private fun onSendFeedbackClicked(view: View) {
        // Unlike the rate and share handlers, this one records no analytics event before
        // navigating.
        NavigationHelper.navigate(findNavController(),
            R.id.action_feedbackFragment_to_sendFeedbackFragment
        )
    }

    private fun onRateAppClicked(view: View) {
        track("rate_the_app_tapped", AnalyticsEventType.TAP)
        NavigationHelper.navigate(findNavController(),
            R.id.action_feedbackFragment_to_rateApp,
            AppInfo("com.jalderex.jobs".removeSuffix(".dev")).toBundle()
        )
    }

    private fun onShareAppClicked(view: View) {
        track("share_the_app_tapped", AnalyticsEventType.TAP)
        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the
        // message, and createChooser makes the system show its picker each time rather than going
        // straight to a saved default; the null argument leaves the picker without a custom title.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
            Intent.EXTRA_TEXT, getString(R.string.shareTheAppDescription, "com.jalderex.jobs".removeSuffix(".dev"))
        ),
            null
        ))
    }

}
