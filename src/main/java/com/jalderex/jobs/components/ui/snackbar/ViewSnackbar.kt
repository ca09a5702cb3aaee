/*
 * Entry points that build a big or small bar, bind it to the lifecycle owner found in the view's
 * tree, and then show it. Both default to LONG and to no icon, tint, action or anchor.
 */
package com.jalderex.jobs.components.ui.snackbar

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.jalderex.jobs.components.ui.snackbar.SnackbarDuration.LONG

fun showBigSnackbar(view: View,
                    primaryText: String,
                    secondaryText: String? = null,
                    actionText: String? = null,
                    @DrawableRes iconRes: Int? = null,
                    @ColorInt iconTint: Int? = null,
                    action: (() -> Unit)? = null,
                    anchor: View? = null,
                    duration: SnackbarDuration = LONG) {
    val snackbar = BigReedSnackbar.build(view, primaryText, secondaryText, actionText, iconRes, iconTint, action, anchor, duration)
    // When the view tree has no lifecycle owner, the bar is shown unbound and no observer
    // dismisses it on destroy.
    view.findViewTreeLifecycleOwner()?.let { snackbar.bindToLifecycle(it) }
    snackbar.show()
}

fun showSmallSnackbar(view: View,
                      primaryText: String,
                      actionText: String? = null,
                      @DrawableRes iconRes: Int? = null,
                      @ColorInt iconTint: Int? = null,
                      action: (() -> Unit)? = null,
                      anchor: View? = null,
                      duration: SnackbarDuration = LONG) {
    val snackbar = SmallReedSnackbar.build(view, primaryText, actionText, iconRes, iconTint, action, anchor, duration)
    // Same rule as showBigSnackbar: if no owner is found, nothing dismisses the bar automatically
    // on destroy.
    view.findViewTreeLifecycleOwner()?.let { snackbar.bindToLifecycle(it) }
    snackbar.show()
}
