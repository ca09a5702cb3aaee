/*
 * Ties a Dialog to a LifecycleOwner so it is dismissed on destroy, or dismissed and released
 * earlier on demand.
 */
package com.jalderex.jobs.utils.lifecycle

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner

fun Dialog.bindToLifecycle(lifecycleOwner: LifecycleOwner): LifecycleDisposable =
    LifecycleDisposable(
        lifecycleOwner.lifecycle,
        this
    ) { (it as Dialog).dismiss() }


fun LifecycleDisposable?.dismissAndClear() {
    (this?.value as Dialog?)?.dismiss()
    this?.cleanup()
}
