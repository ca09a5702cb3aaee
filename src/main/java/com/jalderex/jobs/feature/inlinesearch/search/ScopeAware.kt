package com.jalderex.jobs.feature.inlinesearch.search

import kotlinx.coroutines.CoroutineScope

/**
 * Implemented by models that run their work in a coroutine scope handed to them by their owner.
 */
interface ScopeAware {
    fun attachScope(coroutineScope: CoroutineScope)
}
