/*
 * Holds a value until the lifecycle is destroyed, then passes it once to cleanupAction and drops
 * it; later cleanup calls see null and do nothing.
 */
package com.jalderex.jobs.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifecycleDisposable(
    lifecycle: Lifecycle,
    value: Any?,
    private val cleanupAction: (Any) -> Unit
) : LifecycleObserver {
    var value: Any? = value
        private set

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanup() {
        value?.let(cleanupAction)
        value = null
    }
}
