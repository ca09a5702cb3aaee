/*
 * Shows a full-screen, frameless dialog that offers to open the device location settings. Its
 * layout is inflated in onCreateView and reached through a view-binding delegate. The bottom
 * sheet's positive action logs a tap, opens location settings and dismisses, while the negative
 * action logs a tap and only dismisses.
 */
package com.jalderex.jobs.screens.permissions.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.trackEvent
import com.jalderex.jobs.core.ui.BaseDialogFragment
import com.jalderex.jobs.core.ui.utils.openLocationSettings
import com.jalderex.jobs.databinding.DialogNoLocationPermissionBinding

class NoLocationPermissionDialog : BaseDialogFragment() {

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * The delegate binds to the view returned by onCreateView, so binding is only usable while
     * that view exists.
     */
    val binding: DialogNoLocationPermissionBinding by viewBinding(DialogNoLocationPermissionBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it happens in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomSheetLayout.setOnPositiveButtonClick {
            trackEvent("settings_tapped", AnalyticsEventType.TAP)
            // The tap is logged first, then settings are opened and the dialog is dismissed in the
            // same click.
            openLocationSettings()
            dismiss()
        }
        binding.bottomSheetLayout.setOnNegativeButtonClick {
            trackEvent("cancel_tapped", AnalyticsEventType.TAP)
            dismiss()
        }
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.dialog_no_location_permission, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override val screenName: String
        get() = "LocationServiceModal"
}
