package com.jalderex.jobs.utils.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

/**
 * viewLifecycleOwner throws when no view exists, hence the null-view check first.
 */
val Fragment.viewLifecycle: LifecycleCoroutineScope
    get() = if (this.view != null) {
        this.viewLifecycleOwner.lifecycle.coroutineScope
    } else {
        // No view yet, so fall back to a standalone lifecycle owner
        DashboardRepository().lifecycle.coroutineScope
    }
