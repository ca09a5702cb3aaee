/*
 * Builds a small snackbar from the caller's arguments, ties it to this activity's lifecycle and
 * shows it, so the bar is dismissed when the activity is destroyed. Unlike showSmallSnackbar, the
 * activity itself is the lifecycle owner, so binding never depends on finding an owner in the view
 * tree.
 */
package com.jalderex.jobs.components.ui.snackbar

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import com.jalderex.jobs.components.ui.snackbar.SnackbarDuration.LONG

fun AppCompatActivity.showSmallSnackbarInActivity(view: View,
                                                  primaryText: String,
                                                  actionText: String? = null,
                                                  @DrawableRes iconRes: Int? = null,
                                                  @ColorInt iconTint: Int? = null,
                                                  action: (() -> Unit)? = null,
                                                  anchor: View? = null,
                                                  duration: SnackbarDuration = LONG) {
    val snackbar = SmallReedSnackbar.build(view, primaryText, actionText, iconRes, iconTint, action, anchor, duration)
    snackbar.bindToLifecycle(this)
    snackbar.show()
}
