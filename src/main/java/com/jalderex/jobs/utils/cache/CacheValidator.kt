package com.jalderex.jobs.utils.cache

/**
 * Holds one cached value and tells whether it may still be used. Storing null clears it.
 */
interface CacheValidator<T> {
    val cachedValue: T?

    fun isFresh(): Boolean

    fun store(data: T?)
}
