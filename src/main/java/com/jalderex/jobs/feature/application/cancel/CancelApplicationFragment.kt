/*
 * Shows the cancel-application confirmation dialog as Compose content and turns the user's choice
 * into an analytics event plus a navigation step. The navigation args decide whether the save
 * option appears and which leave reason is forwarded. Dismissing tracks CONTINUE_APPLICATION and
 * pops back with no result. Confirming or saving first stores a CancelApplicationResult on the
 * back stack and then navigates up, so the previous destination can read it.
 */
package com.jalderex.jobs.feature.application.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.newComposeView
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import org.koin.android.ext.android.inject

class CancelApplicationFragment : Fragment(), BottomNavVisibility {

    /**
     * Read lazily on first use in onCreateView. If a required argument is missing, fromBundle
     * throws at that point rather than when the fragment is created.
     */
    private val args by navArgs<CancelApplicationFragmentArgs>()

    /**
     * Both dependencies are resolved from Koin lazily, on their first use inside a click handler.
     */
    private val analyticsEvents by inject<AnalyticsEventHandler>()
    private val analyticsTracker by inject<AnalyticsTracker>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = newComposeView(requireContext()) {
        DialogContent(
            showSaveButton = args.showSaveButton,
            onDismiss = {
                analyticsEvents.trackEvent(
                    analyticsTracker.cancelApplicationModalEvent(AnalyticsAction.CONTINUE_APPLICATION)
                )
                findNavController().navigateUp()
            },
            onYes = {
                analyticsEvents.trackEvent(
                    analyticsTracker.cancelApplicationModalEvent(AnalyticsAction.CANCEL_APPLICATION)
                )
                findNavController().apply {
                    // Both results forward the same args.resultOnConfirm, so the receiver can tell
                    // cancelling from saving only by the result type. The result is set before
                    // navigateUp() is called.
                    setBackStackResult(CancelApplicationResult.CancelApplication(reason = args.resultOnConfirm))
                    navigateUp()
                }
            },
            onSave = {
                analyticsEvents.trackEvent(
                    analyticsTracker.cancelApplicationModalEvent(AnalyticsAction.SAVE_FOR_LATER)
                )
                findNavController().apply {
                    // Mirrors onYes: the SAVE_FOR_LATER event is tracked before the result is set,
                    // and only the result type differs.
                    setBackStackResult(CancelApplicationResult.SaveJob(reason = args.resultOnConfirm))
                    navigateUp()
                }
            }
        )
    }
}
