/*
 * Maps the two-case BottomSheetState onto Material BottomSheetBehavior state constants, so callers
 * set the sheet without raw integers.
 */
package com.jalderex.jobs.components.ui.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetBehavior

fun BottomSheetBehavior<*>.setBottomSheetState(bottomSheetState: BottomSheetState) {
    this.state = when(bottomSheetState) {
        BottomSheetState.Expanded -> BottomSheetBehavior.STATE_EXPANDED
        BottomSheetState.Hidden -> BottomSheetBehavior.STATE_HIDDEN
    }
}
