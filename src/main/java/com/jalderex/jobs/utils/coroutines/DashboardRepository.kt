package com.jalderex.jobs.utils.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A lifecycle owner of its own, not tied to any screen: the fallback scope of Fragment.viewLifecycle
 * before a view exists. Its lifecycle is never destroyed, so work launched in it is not cancelled.
 */
internal class DashboardRepository : LifecycleOwner {
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

    override val lifecycle: Lifecycle
        get() = registry
}
