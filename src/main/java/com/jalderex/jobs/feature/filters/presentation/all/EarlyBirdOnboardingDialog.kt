/*
 * Shows an onboarding bottom sheet that can be dragged and that dismisses itself once the sheet
 * reaches the hidden state. The dismiss button also hides the sheet, so both it and a drag-down
 * end in that one callback. A back press, through onBackPressed, sets the sheet to expanded. A
 * TrackingBottomSheetCallback built from the injected tracker is added as a second callback.
 */
package com.jalderex.jobs.feature.filters.presentation.all

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.BaseDialog
import com.jalderex.jobs.components.ui.OnboardingTracker
import com.jalderex.jobs.components.ui.TrackingBottomSheetCallback
import com.jalderex.jobs.components.ui.utils.onBackPressed
import com.jalderex.jobs.databinding.FragmentEarlyBirdOnboardingBinding
import org.koin.android.ext.android.inject

class EarlyBirdOnboardingDialog : BaseDialog() {
    override val title: String = ""
    override val layoutRes: Int = R.layout.fragment_early_bird_onboarding

    private val dependency: OnboardingTracker by inject()

    private val binding by viewBinding(FragmentEarlyBirdOnboardingBinding::bind)

    /**
     * Read fresh on each access. requireDialog throws when there is no dialog, and the cast throws
     * if BaseDialog does not build a BottomSheetDialog, so use this only while the dialog exists.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
        get() {
            val d = requireDialog() as BottomSheetDialog
            val behavior: BottomSheetBehavior<FrameLayout> = d.behavior
            return behavior
        }

    private fun setupBottomSheet() {
        bottomSheetBehavior.isDraggable = true
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // STATE_HIDDEN is reported once the hide has settled, so the dialog closes
                    // after the sheet is fully off screen.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // do nothing
                }
            },
        )
        bottomSheetBehavior.addBottomSheetCallback(TrackingBottomSheetCallback(dependency))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        onBackPressed(view) { bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }

        with(binding) {
            dismissButton.setOnClickListener {
                // Hides through the behavior instead of calling dismiss, so the sheet animates out
                // and the hidden-state callback closes the dialog.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}
