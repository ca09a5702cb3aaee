/*
 * Base for bottom-sheet fragments. Each subclass names its layout, which onCreateView inflates,
 * and gets helpers that pop the navigation back stack or fix the sheet's height below a top gap.
 */
package com.jalderex.jobs.components.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalderex.jobs.R

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
  @LayoutRes
  protected abstract fun layoutResId(): Int

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // attachToRoot is false because the fragment adds the returned view to the container itself.
    return inflater.inflate(
      layoutResId(),
      container,
      false,
    )
  }

  protected fun navigateUp() {
    findNavController().navigateUp()
  }

  @Suppress("SameParameterValue")
  protected fun setSheetTopOffset(offset: Int) {
    // The dialog must already exist, so call this after it is created. The cast fails if the
    // dialog is not a BottomSheetDialog.
    val bottomSheetDialog = dialog as BottomSheetDialog
    val bottomSheet =
      bottomSheetDialog.findViewById<View>(
        R.id.design_bottom_sheet,
      ) as FrameLayout
    val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
    // For example, a 2000 px screen with an offset of 200 gives a 1800 px sheet and leaves a 200
    // px gap above it.
    layoutParams.height = resources.displayMetrics.heightPixels - offset
    bottomSheet.layoutParams = layoutParams
  }
}
