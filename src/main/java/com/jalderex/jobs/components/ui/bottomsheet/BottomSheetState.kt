/*
 * A closed set of sheet states, expanded or hidden, with no payload.
 */
package com.jalderex.jobs.components.ui.bottomsheet

sealed class BottomSheetState {
    object Expanded : BottomSheetState()
    object Hidden : BottomSheetState()
}
