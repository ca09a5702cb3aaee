/*
 * Shows a bottom sheet with two buttons that report the user's choice to the parent fragment and
 * then close the sheet. The layout is inflated in onCreateView, and the binding delegate binds
 * that view through CvOptionsBindingFactory, so binding must only be read once a view exists, as
 * in onViewCreated. Each click goes through a companion extension that calls the matching
 * ManageScreenActions method, if the parent implements it, and then dismisses.
 */
package com.jalderex.jobs.feature.manage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.CvOptionsPopupBinding

class CvOptionsBottomSheet : BottomSheetDialogFragment() {

    companion object {

        private fun CvOptionsBottomSheet.notifyPrimaryOption(
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // The parent opens the CV preview before this sheet dismisses itself. With no
            // ManageScreenActions parent, only the sheet closes.
            parentCallbacks?.onViewCvSelected()
            dismiss()
        }

        /**
         * Follows the same order as the primary option: the parent is called first, then the sheet
         * closes.
         */
        private fun CvOptionsBottomSheet.notifySecondaryOption(
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            parentCallbacks?.onReplaceCvSelected()
            dismiss()
        }
    }

    private val bindingDelegate: ViewBinding by viewBinding(CvOptionsBindingFactory())

    /**
     * The cast holds because CvOptionsBindingFactory only ever creates a CvOptionsPopupBinding.
     */
    private val binding: CvOptionsPopupBinding
        get() = bindingDelegate as CvOptionsPopupBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.layout_cv_options_bottom_sheet_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding
            .viewButton
            .setOnClickListener { notifyPrimaryOption(it) }

        binding
            .replaceButton
            .setOnClickListener { notifySecondaryOption(it) }
    }

    /**
     * Looked up on the first click and then cached, so the parent found at that moment is kept
     * from then on.
     */
    private val parentCallbacks by lazy {
        parentFragment as? ManageScreenActions
    }

    /**
     * requireView throws if no view has been created yet.
     */
    class CvOptionsBindingFactory: (Fragment) -> ViewBinding {
        override fun invoke(
            fragment: Fragment
        ): ViewBinding = CvOptionsPopupBinding.bind(fragment.requireView())
    }
}
