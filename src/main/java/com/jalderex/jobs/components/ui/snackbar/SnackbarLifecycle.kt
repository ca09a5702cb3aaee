/*
 * Dismisses this bar on the owner's ON_DESTROY by registering a SnackbarLifecycleObserver on its
 * lifecycle.
 */
package com.jalderex.jobs.components.ui.snackbar

import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.BaseTransientBottomBar

fun BaseTransientBottomBar<*>.bindToLifecycle(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(SnackbarLifecycleObserver(this))
}
