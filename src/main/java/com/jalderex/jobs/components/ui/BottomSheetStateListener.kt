package com.jalderex.jobs.components.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Passes bottom sheet state changes to an AnimationController: the animation runs while the sheet
 * is expanded, pauses while it moves and is reset once the sheet is hidden.
 */
class BottomSheetStateListener(
    private val animationController: AnimationController,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> animationController.start()
            BottomSheetBehavior.STATE_HIDDEN -> animationController.reset()
            else -> animationController.pause()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
