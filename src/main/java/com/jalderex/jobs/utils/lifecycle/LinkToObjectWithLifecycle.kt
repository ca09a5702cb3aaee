package com.jalderex.jobs.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Held value will be cleared and [cleanupAction] will be executed on destroy event
 */
class LinkToObjectWithLifecycle<T>(
    lifecycle: Lifecycle,
    private var value: T?,
    private val cleanupAction: (T) -> Unit,
) : LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    fun get(): T? = value

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanup() {
        // Skipped for a null value.
        value?.let(cleanupAction)
        // Clearing makes get() return null afterwards and stops a second cleanup() from repeating
        // the action.
        value = null
    }
}
