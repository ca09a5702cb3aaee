/*
 * Shows a frameless full-screen dialog whose positive button opens the app settings screen and
 * then closes it, while the negative button only closes it. The style is set in onCreate, before
 * the dialog is built, and the layout is inflated in onCreateView. The binding is then created
 * from that view through NoLocationPermissionBindingFactory when onViewCreated first reads it.
 */
package com.jalderex.jobs.feature.nolocationpermission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.utils.openAppSettings
import com.jalderex.jobs.databinding.NoPermissionsModalBinding

class NoLocationPermissionDialog : DialogFragment() {

    private val bindingDelegate: ViewBinding by viewBinding(
        NoLocationPermissionBindingFactory()
    )
    private val binding: NoPermissionsModalBinding
        get() = bindingDelegate as NoPermissionsModalBinding

    class NoLocationPermissionBindingFactory : (Fragment) -> ViewBinding {
        override fun invoke(fragment: Fragment): ViewBinding {
            return NoPermissionsModalBinding.bind(fragment.requireView())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_no_location_permission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.noPermissionsModal.setOnPositiveButtonClick {
            // Settings are opened first, and the dialog then closes regardless.
            openAppSettings()
            dismiss()
        }
        binding.noPermissionsModal.setOnNegativeButtonClick { dismiss() }
    }
}
