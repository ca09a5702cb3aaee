/*
 * Dismisses the snackbar when the lifecycle it observes is destroyed, once it has been added as
 * that lifecycle's observer.
 */
package com.jalderex.jobs.components.ui.snackbar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.BaseTransientBottomBar

class SnackbarCloser(private val snackbar: BaseTransientBottomBar<*>) :
    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun closeSnackbar() {
        // Only a snackbar still shown or queued is dismissed.
        if (snackbar.isShownOrQueued) {
            snackbar.dismiss()
        }
    }
}
