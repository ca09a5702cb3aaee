/*
 * Confirmation modal asking whether to abandon the application journey. Confirming logs a cancel
 * analytics event, resets the journey, returns the leave reason from the navigation arguments as a
 * back-stack result and navigates up. Keeping logs a continue event and navigates back. While the
 * view exists, back presses go through this fragment's own callback.
 */
package com.jalderex.jobs.feature.application.cancel

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentCancelApplicationJourneyBinding
import com.jalderex.jobs.feature.application.resetApplicationJourney
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import org.koin.android.ext.android.inject

class CancelApplicationJourneyConfirmationFragment : BaseFragment(), BottomNavVisibility {

    override val screenName: String? = "CancelApplicationModal"

    override val layoutId: Int = R.layout.fragment_cancel_application_journey

    private val navArgs by navArgs<CancelApplicationJourneyArgs>()
    private val binding: FragmentCancelApplicationJourneyBinding by viewBinding(FragmentCancelApplicationJourneyBinding::bind)
    private val analyticsEvents by inject<AnalyticsEventHandler>()
    private val analyticsTracker by inject<AnalyticsTracker>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads and discards the argument, which only forces the lazy navArgs delegate to parse
        // the arguments when the view is created.
        readLeaveJobDetailsReason()

        with (binding) {
            cancelApplicationButton.setOnClickListener { onConfirmCancelClicked(it) }
            keepApplicationButton.setOnClickListener { onKeepApplicationClicked(it) }
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                val isTopLevelScreen = findNavController().currentDestination?.id == R.id.cancelApplicationScreen
                if (isTopLevelScreen) navigateBack()
            }
    }

    private fun readLeaveJobDetailsReason() {
        navArgs.leaveJobDetailsReason
    }

    private fun onConfirmCancelClicked(view: View) {
        analyticsEvents.trackEvent(analyticsTracker.cancelApplicationModalEvent(AnalyticsAction.CANCEL_APPLICATION))

        // The order is reset, set the result, then navigateUp, so the result is attached while
        // this screen is still the current destination.
        resetApplicationJourney(this@CancelApplicationJourneyConfirmationFragment)
        findNavController().setBackStackResult(
            CancelApplicationJourneyResult(navArgs.leaveJobDetailsReason)
        )
        findNavController().navigateUp()
    }

    private fun onKeepApplicationClicked(view: View) {
        analyticsEvents.trackEvent(analyticsTracker.cancelApplicationModalEvent(AnalyticsAction.CONTINUE_APPLICATION))

        navigateBack()
    }
}
