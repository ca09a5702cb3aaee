/*
 * Holds a nullable value tied to a Lifecycle: on ON_DESTROY a non-null value is passed to the
 * cleanup action, then cleared to null.
 */
package com.jalderex.jobs.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LinkToObjectWithLifecycle<T>(
  lifecycle: Lifecycle,
  var value: T?,
  private val cleanupAction: (T) -> Unit,
) : LifecycleObserver {

  init {
    lifecycle.addObserver(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun cleanup() {
    value?.let { cleanupAction(it) }
    value = null
  }
}
