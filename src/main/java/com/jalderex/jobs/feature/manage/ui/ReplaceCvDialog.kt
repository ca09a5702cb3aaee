/*
 * Shows a full-screen confirmation dialog whose modal has a negative button that only closes it
 * and a positive button that tells the parent fragment before closing. getTheme supplies the
 * FullScreenDialog style, the layout is inflated in onCreateView, and the binding is built from
 * that view through ReplaceCvBindingFactory when onViewCreated first reads it. The parent is
 * looked up as a ManageRefreshListener once and cached.
 */
package com.jalderex.jobs.feature.manage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.ReplaceCvPopupBinding

class ReplaceCvDialog : DialogFragment() {

    /**
     * The style returned here is applied to the dialog window that DialogFragment creates.
     */
    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    private val bindingDelegate: ViewBinding by viewBinding(ReplaceCvBindingFactory())

    private val binding: ReplaceCvPopupBinding
        get() = bindingDelegate as ReplaceCvPopupBinding

    private val parentCallbacks by lazy {
        parentFragment as? ManageRefreshListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_replace_cv, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding
            .modal
            .setOnNegativeButtonClick { dismiss() }

        binding
            .modal
            .setOnPositiveButtonClick {
                // The parent is told before dismiss. With no ManageRefreshListener parent,
                // the positive button only closes the dialog.
                parentCallbacks?.onReplaceCvConfirmed()
                dismiss()
            }
    }

    /**
     * Binds to the view from onCreateView, and requireView throws if there is none yet.
     */
    class ReplaceCvBindingFactory : (Fragment) -> ViewBinding {
        override fun invoke(fragment: Fragment): ViewBinding {
            return ReplaceCvPopupBinding.bind(fragment.requireView())
        }
    }
}
