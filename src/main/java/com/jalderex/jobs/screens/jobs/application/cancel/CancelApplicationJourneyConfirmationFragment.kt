/*
 * Shows a confirmation modal for cancelling an application journey and reports a confirmed choice
 * back through navigation. On creation it reads its argument, wires the two buttons and registers
 * a back-press callback. Confirming tracks a tap, calls cancel, sets a
 * CancelApplicationJourneyResult and navigates up. Declining tracks a tap and calls navigateBack
 * without setting a result.
 */
package com.jalderex.jobs.screens.jobs.application.cancel

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.trackEvent
import com.jalderex.jobs.core.navigation.result.setNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.screens.jobs.application.cancel

class CancelApplicationJourneyConfirmationFragment : BaseFragment() {

    val args by navArgs<CancelApplicationDirections>()

    override fun getScreenName(): String = "CancelApplicationModal"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initArgs()

        requireView().findViewById<AppCompatButton>(ViewIds.yesCancelButton).setOnClickListener { onYesCancelClicked(it) }
        requireView().findViewById<AppCompatButton>(ViewIds.noKeepButton).setOnClickListener { onNoKeepClicked(it) }

        // Bound to viewLifecycleOwner, so it is removed with the view; while active it consumes
        // back presses, acting only when this screen is the current destination.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (findNavController().currentDestination?.id == R.id.cancelApplicationScreen) {
                navigateBack()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cancel_application_journey

    // Reads the navigation argument; the value itself is not used here.
    fun initArgs() {
        val applicationJourneyResult = args.applicationJourneyResult
    }

    private fun onNoKeepClicked(view: View) {
        trackEvent("no_keep_my_application_tapped", AnalyticsEventType.TAP)
        navigateBack()
    }

    private fun onYesCancelClicked(view: View) {
        trackEvent("yes_cancel_my_application_tapped", AnalyticsEventType.TAP)
        cancel(this)
        // Only this path sets a result, wrapping the same argument this screen received.
        setNavigationResult(findNavController(), CancelApplicationJourneyResult(applicationJourneyResult = args.applicationJourneyResult))
        findNavController().navigateUp()
    }
}
