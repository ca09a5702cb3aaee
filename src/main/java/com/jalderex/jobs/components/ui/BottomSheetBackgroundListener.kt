package com.jalderex.jobs.components.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Fades the background behind a bottom sheet with the sheet: fully shown while the sheet is expanded,
 * gone once it is hidden.
 */
class BottomSheetBackgroundListener(
    private val background: View,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        background.visibility = if (newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        background.alpha = slideOffset.coerceIn(0f, 1f)
    }
}
