package com.jalderex.jobs.components.store

/**
 * FreshRequest always hits the network; CachedRequest does so only when refresh is true.
 */
sealed class StoreRequest<out Request> {
    object FreshRequest : StoreRequest<Nothing>()
    data class CachedRequest(val refresh: Boolean = false) : StoreRequest<Nothing>()
}
