/*
 * Suspends or calls back until a view has run a posted action or finished a global layout, using
 * its message queue and tree observer.
 */
package com.jalderex.jobs.components.ui.utils

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

fun View.doOnGlobalLayout(action: () -> Unit) =
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            action()
            // The listener removes itself, so action runs on the first global layout only.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })

suspend fun View.awaitPost() = suspendCancellableCoroutine<Unit> { c ->
    if (!post { c.resume(Unit) }) {
        // the action could not be posted to the view's message queue, so resume right away
        c.resume(Unit)
    }
}
suspend fun View.awaitGlobalLayout() = suspendCancellableCoroutine<Unit> { cont ->
    doOnGlobalLayout { cont.resume(Unit) }
}
