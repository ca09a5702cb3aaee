package com.jalderex.jobs.components.ui

import android.app.Dialog
import android.content.Context

/**
 * A dialog built from a context. Cancelling it (back, a tap outside) calls [onCancel].
 */
open class BaseDialog(context: Context) : Dialog(context) {
    init {
        setOnCancelListener { onCancel() }
    }

    open fun onCancel() {}
}
