/*
 * Lifecycle observer that, on ON_DESTROY of the owner it is added to, dismisses the held bar if
 * that bar is still shown or waiting to be shown.
 */
package com.jalderex.jobs.components.ui.snackbar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.BaseTransientBottomBar

internal class SnackbarLifecycleObserver(private val snackbar: BaseTransientBottomBar<*>) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun closeSnackbar() {
        if (snackbar.isShownOrQueued) {
            snackbar.dismiss()
        }
    }
}
